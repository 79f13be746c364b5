/*
 * Builds a space-separated "name/version" string from a set of LibraryVersion objects, then adds
 * any versions registered on LibraryInfo. create() supplies createComponent as the factory, which
 * gets its set from ctr.f(LibraryVersion.class). That set is joined once in the constructor, while
 * the LibraryInfo part is joined again on each getVersionList call.
 */
package app.components;

import d5.c_2;
import d5.e_2;
import d5.r_2;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersionList implements VersionComponent {

    private final String versionList;
    private final LibraryInfo fallbackInfo;

    LibraryVersionList(Set<LibraryVersion> intrinsicLibs, LibraryInfo libraryInfo) {
        versionList = joinVersions(intrinsicLibs);
        fallbackInfo = libraryInfo;
    }

    public static c_2<VersionComponent> create() {
        return c_2.e(VersionComponent.class)
                .b(r_2.o(LibraryVersion.class))
                .f(LibraryVersionList::createComponent)
                .d();
    }

    private static VersionComponent createComponent(e_2 ctr) {
        return new LibraryVersionList(
                ctr.f(LibraryVersion.class),
                LibraryInfo.getInstance()
        );
    }

    /**
     * A space goes only between entries, so two libraries give "a/1 b/2" and an empty set gives an
     * empty string. The order follows the set's iterator.
     */
    private static String joinVersions(Set<LibraryVersion> libs) {
        StringBuilder versionListBuilder = new StringBuilder();
        for (Iterator<LibraryVersion> it = libs.iterator(); it.hasNext(); ) {
            LibraryVersion lib = it.next();
            versionListBuilder.append(lib.getLibraryName()).append('/')
                    .append(lib.getVersion());

            if (it.hasNext()) {
                versionListBuilder.append(' ');
            }
        }

        return versionListBuilder.toString();
    }

    @Override
    public String getVersionList() {
        // The registered versions are read on every call, so versions registered after
        // construction still appear. The joining space is added only when at least one is present.
        if (fallbackInfo.getRegisteredVersions().isEmpty()) {
            return versionList;
        } else {
            return versionList + " " + joinVersions(fallbackInfo.getRegisteredVersions());
        }
    }

}
