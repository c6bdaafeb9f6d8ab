package app.component;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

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
    public static Component libraryComponent(String name, String version) {
        // The version is fixed when the component is built, not looked up later.
        return Component.intoSet(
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
    public static Component contextComponent(String name, ContextExtractor versionExtractor) {
        // This component requires a Context in the container. The version is extracted each time
        // the container creates the LibraryInfo, not when this method runs.
        return Component.intoSetBuilder(LibraryInfo.class)
            .add(Dependency.required(Context.class))
            .factory(container -> createContextInstance(name, versionExtractor, container))
            .build();
    }

    private static LibraryInfo createContextInstance(String name, ContextExtractor versionExtractor, ComponentContainer container) {
        // The Context comes from the container and is handed on as a plain Object.
        Context context = (Context) container.get(Context.class);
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
