/*
 * Models the actions a folder view can produce as value objects: adding a new root folder, acting
 * on a single file, or opening a folder. Each variant implements FolderAction and compares by
 * value, so two actions built from equal data are equal and hash alike. AddNewRootFolder carries
 * no data and has one shared instance. FileAction holds a UriWithName. Folder holds a UriWithName,
 * an optional record with a stored URI string and a flag saying whether bulk loading is available.
 */
package app.folder.action;

import app.uri.UriWithName;

import kotlin.jvm.internal.Intrinsics;

public interface FolderAction {
    /**
     * Data-free action; use INSTANCE, because the private constructor stops other code from making
     * more instances.
     */
    final class AddNewRootFolder implements FolderAction {
        public static final FolderAction.AddNewRootFolder INSTANCE = new FolderAction.AddNewRootFolder();

        private AddNewRootFolder() {}

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any AddNewRootFolder equals any other, so the type check alone decides the result
            // once identity fails.
            if (!(obj instanceof FolderAction.AddNewRootFolder)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed hash is enough because every instance equals every other; it must not vary,
            // or equal objects would hash differently.
            return 84684404;
        }

        @Override
        public String toString() {
            return "AddNewRootFolder";
        }
    }

    final class FileAction implements FolderAction {
        private final UriWithName uriWithName;

        public FileAction(UriWithName uriWithName) {
            // Rejects null with an exception, so uriWithName is never null and hashCode can call
            // it directly.
            Intrinsics.checkNotNullParameter(uriWithName, "uriWithName");
            this.uriWithName = uriWithName;
        }

        public final UriWithName getUriWithName() {
            return this.uriWithName;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FolderAction.FileAction)) {
                return false;
            }
            FolderAction.FileAction other = (FolderAction.FileAction) obj;
            // Equality rests only on the wrapped UriWithName.
            if (!Intrinsics.areEqual(this.uriWithName, other.uriWithName)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.uriWithName.hashCode();
        }

        @Override
        public String toString() {
            return "File(uriWithName=" + this.uriWithName + ")";
        }
    }

    final class Folder implements FolderAction {
        /**
         * May be null, because the constructor does not check it; equals, hashCode and toString
         * all allow for null here.
         */
        private final FolderAction.Folder.RootFolderInfo rootFolderInfo;
        private final UriWithName uriWithName;
        private final boolean isBulkLoadAvailable;

        public Folder(FolderAction.Folder.RootFolderInfo rootFolderInfo, UriWithName uriWithName,
                boolean isBulkLoadAvailable) {
            Intrinsics.checkNotNullParameter(uriWithName, "uriWithName");
            this.rootFolderInfo = rootFolderInfo;
            this.uriWithName = uriWithName;
            this.isBulkLoadAvailable = isBulkLoadAvailable;
        }

        public final FolderAction.Folder.RootFolderInfo getRootFolderInfo() {
            return this.rootFolderInfo;
        }

        public final UriWithName getUriWithName() {
            return this.uriWithName;
        }

        public final boolean isBulkLoadAvailable() {
            return this.isBulkLoadAvailable;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FolderAction.Folder)) {
                return false;
            }
            FolderAction.Folder other = (FolderAction.Folder) obj;
            // All three fields must match; Intrinsics.areEqual treats two nulls as equal, so two
            // Folders with no root info can still be equal.
            if (!Intrinsics.areEqual(this.rootFolderInfo, other.rootFolderInfo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.uriWithName, other.uriWithName)) {
                return false;
            }
            return this.isBulkLoadAvailable == other.isBulkLoadAvailable;
        }

        @Override
        public int hashCode() {
            FolderAction.Folder.RootFolderInfo info = this.rootFolderInfo;
            // Combines the fields with the usual 31 multiplier and counts a null rootFolderInfo as
            // 0, which keeps the hash consistent with equals.
            return ((info == null ? 0 : info.hashCode()) * 31 + this.uriWithName.hashCode()) * 31
                    + Boolean.hashCode(this.isBulkLoadAvailable);
        }

        @Override
        public String toString() {
            FolderAction.Folder.RootFolderInfo info = this.rootFolderInfo;
            UriWithName uri = this.uriWithName;
            boolean bulkLoadAvailable = this.isBulkLoadAvailable;
            return "Folder(rootFolderInfo=" + info + ", uriWithName=" + uri + ", isBulkLoadAvailable="
                    + bulkLoadAvailable + ")";
        }

        /**
         * Wraps the stored URI string of a root folder; equals and hashCode use only that string.
         */
        public static final class RootFolderInfo {
            private final String storedUri;

            public RootFolderInfo(String storedUri) {
                // Rejects null, so storedUri is always set and hashCode never meets a null.
                Intrinsics.checkNotNullParameter(storedUri, "storedUri");
                this.storedUri = storedUri;
            }

            public final String getStoredUri() {
                return this.storedUri;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof FolderAction.Folder.RootFolderInfo)) {
                    return false;
                }
                FolderAction.Folder.RootFolderInfo other = (FolderAction.Folder.RootFolderInfo) obj;
                if (!Intrinsics.areEqual(this.storedUri, other.storedUri)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.storedUri.hashCode();
            }

            @Override
            public String toString() {
                return "RootFolderInfo(storedUri=" + this.storedUri + ")";
            }
        }
    }
}
