/*
 * Contract for turning folder and file names into a PathMetadata, which holds a required title, an
 * optional author and an optional list of chapter names. PathMetadata is a value class with
 * field-wise equality.
 */
package metadata.resolve;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public interface MetadataResolver {
   /**
    * Implementations may return null; FolderFilenameMetadataResolver does so for an empty file
    * list.
    */
   MetadataResolver.PathMetadata resolve(List folders, List filenames);

   public static final class PathMetadata {
      private final String title;
      private final String author;
      private final List chapters;

      public PathMetadata(String title, String author, List chapters) {
         // Only the title is checked for null; author and chapters may be null.
         Intrinsics.checkNotNullParameter(title, "title");
         this.title = title;
         this.author = author;
         this.chapters = chapters;
      }

      public final String getAuthor() {
         return this.author;
      }

      public final String getTitle() {
         return this.title;
      }

      /** The chapter names, one a file, or null when none could be made. */
      public final List getChapters() {
         return this.chapters;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof MetadataResolver.PathMetadata)) {
            return false;
         } else {
            MetadataResolver.PathMetadata metadata = (MetadataResolver.PathMetadata)other;
            // Intrinsics.areEqual compares null-safely, so two null authors or two null chapter
            // lists count as equal.
            if (!Intrinsics.areEqual(this.title, metadata.title)) {
               return false;
            } else if (!Intrinsics.areEqual(this.author, metadata.author)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.chapters, metadata.chapters);
            }
         }
      }

      @Override
      public int hashCode() {
         int titleHash = this.title.hashCode();
         int authorHash;
         if (this.author == null) {
            authorHash = 0;
         } else {
            authorHash = this.author.hashCode();
         }

         // Null fields hash as 0, so a title "a" (hash 97) with null author and chapters gives (97
         // * 31 + 0) * 31 + 0 = 93217.
         int result = (titleHash * 31 + authorHash) * 31;
         int chaptersHash = 0;
         if (this.chapters != null) {
            chaptersHash = this.chapters.hashCode();
         }

         return result + chaptersHash;
      }

      @Override
      public String toString() {
         return "PathMetadata(title=" + this.title + ", author=" + this.author + ", chapters=" + this.chapters + ")";
      }
   }
}
