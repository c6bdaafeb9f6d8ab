package app.component;

import C3.c_2;
import C3.d_2;
import C3.q_2;

import android.content.Context;

/**
 * Builder methods for creating LibraryInfo components.
 */
public abstract class LibraryComponents {

    /**
     * Creates a library component with a static version string.
     *
     * @param name Library name
     * @param version Library version
     * @return component that provides LibraryInfo to the set
     */
    public static c_2 libraryComponent(String name, String version) {
        // The version is fixed when the component is built, not looked up later.
        return c_2.l(
            LibraryInfo.create(name, version),
            LibraryInfo.class
        );
    }

    /**
     * Creates a library component that extracts version from a Context object.
     *
     * @param name Library name
     * @param versionExtractor Function that extracts version from a Context object
     * @return component that provides LibraryInfo to the set
     */
    public static c_2 contextComponent(String name, ContextExtractor versionExtractor) {
        // This component requires a Context in the container. The version is extracted each time
        // the container creates the LibraryInfo, not when this method runs.
        return c_2.m(LibraryInfo.class)
            .b(q_2.j(Context.class))
            .e(container -> createContextInstance(name, versionExtractor, container))
            .c();
    }

    private static LibraryInfo createContextInstance(String name, ContextExtractor versionExtractor, d_2 container) {
        // The Context comes from the container and is handed on as a plain Object.
        Context context = (Context) container.a(Context.class);
        String version = versionExtractor.extract(context);
        return LibraryInfo.create(name, version);
    }

    /**
     * The parameter is typed Object, so implementations must cast it to Context themselves.
     */
    public interface ContextExtractor {
        String extract(Object context);
    }
}
