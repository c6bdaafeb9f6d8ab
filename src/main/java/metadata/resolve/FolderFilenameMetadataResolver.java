package metadata.resolve;

import Za.p_2;

import app.chapters.ChapterNamer;

import java.util.List;

import app.lang.m_2;

import vb.n_2;

/**
 * Builds metadata from folder and file names, using ChapterNamer for multi-file titles and chapter
 * names.
 */
public final class FolderFilenameMetadataResolver implements MetadataResolver {
   private final ChapterNamer mergingHelper;

   public FolderFilenameMetadataResolver(ChapterNamer mergingHelper) {
      m_2.e(mergingHelper, "mergingHelper");
      this.mergingHelper = mergingHelper;
   }

   // Parent folder first, then the text after '-' in the base title, then the folder itself.
   private final String resolveAuthor(String baseTitle, List folders) {
      String author = (String)p_2.T(folders, 1);
      if (author != null) {
         return author;
      } else {
         String candidate = null;
         if (baseTitle != null) {
            String afterDash = n_2.B0(baseTitle, '-', "");
            if (afterDash != null) {
               String trimmed = n_2.F0(afterDash).toString();
               // Blank text after the dash is skipped, falling through to the folder.
               if (trimmed != null && !n_2.U(trimmed)) {
                  candidate = trimmed;
               }
            }

            if (candidate != null) {
               return candidate;
            }
         }

         return (String)p_2.T(folders, 0);
      }
   }

   // Text before '-' in the base title, then the folder, then the first file name.
   private final String resolveTitle(String baseTitle, List folders, List files) {
      String folderTitle;
      // files is never empty here, because resolve returns early when there are no filenames.
      return baseTitle != null && (baseTitle = n_2.v0(baseTitle, '-', null, 2, null)) != null && (baseTitle = n_2.F0(baseTitle).toString()) != null ? baseTitle : ((folderTitle = (String)p_2.T(folders, 0)) != null ? folderTitle : n_2.F0(n_2.v0(n_2.C0((String)p_2.Q(files), '.', null, 2, null), '-', null, 2, null)).toString());
   }

   @Override
   public MetadataResolver.PathMetadata resolve(List folders, List filenames) {
      m_2.e(folders, "folders");
      m_2.e(filenames, "filenames");
      // No files gives null; a single file derives the base title from its own name; several go
      // through commonTitle.
      int size = filenames.size();
      String baseTitle;
      switch(size) {
      case 0:
         return null;
      case 1:
         baseTitle = n_2.C0((String)p_2.Q(filenames), '.', null, 2, null);
         break;
      default:
         baseTitle = this.mergingHelper.commonTitle(filenames);
      }

      // Example: base title "Book - Ann" with a single folder gives title "Book" and author "Ann"
      // by the dash rules.
      String title = this.resolveTitle(baseTitle, folders, filenames);
      String author = this.resolveAuthor(baseTitle, folders);
      // An empty names list is stored as null, never as an empty list.
      List names = this.mergingHelper.generateNames(title, author, filenames);
      boolean hasNames;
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
