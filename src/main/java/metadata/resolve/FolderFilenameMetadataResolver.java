/*
 * Derives a title, an author and chapter names from a list of folder names and a list of file
 * names. resolve takes a base title from the single file's name without its extension, or from
 * ChapterNamer's common title when there are several files. resolveTitle keeps the text before the
 * base title's first '-' and resolveAuthor the text after it, each falling back to folder names.
 * ChapterNamer then names the chapters from title, author and files, and an empty file list gives
 * null.
 */
package metadata.resolve;

import kotlin.collections.CollectionsKt;

import app.chapters.ChapterNamer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class FolderFilenameMetadataResolver implements MetadataResolver {
   private final ChapterNamer mergingHelper;

   public FolderFilenameMetadataResolver(ChapterNamer mergingHelper) {
      Intrinsics.checkNotNullParameter(mergingHelper, "mergingHelper");
      this.mergingHelper = mergingHelper;
   }

   // Parent folder first, then the text after '-' in the base title, then the folder itself.
   private final String resolveAuthor(String baseTitle, List folders) {
      String author = (String)CollectionsKt.getOrNull(folders, 1);
      if (author != null) {
         return author;
      } else {
         String candidate = null;
         if (baseTitle != null) {
            // Without a '-' this yields "", which trims to blank and falls through to folders[0].
            String afterDash = StringsKt.substringAfter(baseTitle, '-', "");
            if (afterDash != null) {
               String trimmed = StringsKt.trim(afterDash).toString();
               if (trimmed != null && !StringsKt.isBlank(trimmed)) {
                  candidate = trimmed;
               }
            }

            if (candidate != null) {
               return candidate;
            }
         }

         return (String)CollectionsKt.getOrNull(folders, 0);
      }
   }

   // Text before '-' in the base title, then the folder, then the first file name.
   private final String resolveTitle(String baseTitle, List folders, List files) {
      String folderTitle;
      // Folders and files are consulted only when the base title is null; otherwise the trimmed
      // text before the first '-' is returned, even when it is empty ("-x" gives ""). The file
      // fallback strips the last '.' and anything from '-' on, and files is non-empty there
      // because resolve returns early for no files.
      return baseTitle != null && (baseTitle = StringsKt.substringBefore(baseTitle, '-', baseTitle)) != null && (baseTitle = StringsKt.trim(baseTitle).toString()) != null ? baseTitle : ((folderTitle = (String)CollectionsKt.getOrNull(folders, 0)) != null ? folderTitle : StringsKt.trim(StringsKt.substringBefore(StringsKt.substringBeforeLast((String)CollectionsKt.first(files), '.', (String)CollectionsKt.first(files)), '-', StringsKt.substringBeforeLast((String)CollectionsKt.first(files), '.', (String)CollectionsKt.first(files)))).toString());
   }

   @Override
   public MetadataResolver.PathMetadata resolve(List folders, List filenames) {
      Intrinsics.checkNotNullParameter(folders, "folders");
      Intrinsics.checkNotNullParameter(filenames, "filenames");
      int size = filenames.size();
      String baseTitle;
      switch(size) {
      case 0:
         return null;
      case 1:
         // "Dune - Herbert.mp3" becomes "Dune - Herbert", so the title is "Dune" and, with fewer
         // than two folders, the author is "Herbert".
         baseTitle = StringsKt.substringBeforeLast((String)CollectionsKt.first(filenames), '.', (String)CollectionsKt.first(filenames));
         break;
      default:
         baseTitle = this.mergingHelper.commonTitle(filenames);
      }

      String title = this.resolveTitle(baseTitle, folders, filenames);
      String author = this.resolveAuthor(baseTitle, folders);
      List names = this.mergingHelper.generateNames(title, author, filenames);
      boolean hasNames;
      // An empty name list becomes a null chapters value.
      if (!names.isEmpty()) {
         hasNames = true;
      } else {
         hasNames = false;
      }

      List list = null;
      if (hasNames) {
         list = names;
      }

      return new MetadataResolver.PathMetadata(title, author, list);
   }
}
