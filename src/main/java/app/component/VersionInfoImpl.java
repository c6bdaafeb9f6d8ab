/*
 * Supplies a VersionInfo component whose info string lists name/version pairs. The LibraryInfo set
 * that the component container injects is formatted once, when the instance is built. The
 * libraries that ComponentRegistry holds at the moment getInfo is called are added after it.
 */
package app.component;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/**
 * Joins the name/version pairs of the registered libraries into one info string.
 */
public class VersionInfoImpl implements VersionInfo {
    private final String libraryInfo;
    private final ComponentRegistry infoProvider;

    /**
     * The injected set is turned into text here, so anything added to that set afterwards never
     * appears in the info string.
     */
    VersionInfoImpl(Set<LibraryInfo> libraries, ComponentRegistry infoProvider) {
        this.libraryInfo = formatLibraryInfo(libraries);
        this.infoProvider = infoProvider;
    }

    public static Component component() {
        return Component.builder(VersionInfo.class)
            .add(Dependency.setOf(LibraryInfo.class))
            .factory(VersionInfoImpl::create)
            .build();
    }

    private static VersionInfo create(ComponentContainer container) {
        return new VersionInfoImpl(
            container.setOf(LibraryInfo.class),
            ComponentRegistry.instance()
        );
    }

    /**
     * Pairs are joined in the set's iteration order with single spaces and no trailing separator:
     * {a/1, b/2} gives "a/1 b/2", and an empty set gives an empty string.
     */
    private static String formatLibraryInfo(Set<LibraryInfo> libraries) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryInfo> iterator = libraries.iterator();
        while (iterator.hasNext()) {
            LibraryInfo lib = iterator.next();
            sb.append(lib.getName())
              .append('/')
              .append(lib.getVersion());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getInfo() {
        // Libraries known to the registry are appended after the injected ones.
        if (infoProvider.getLibraries().isEmpty()) {
            return libraryInfo;
        }
        return libraryInfo + " " + formatLibraryInfo(infoProvider.getLibraries());
    }
}
