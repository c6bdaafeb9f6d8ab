/*
 * Shows a list of FolderAction items in a RecyclerView and forwards taps to an
 * EntryActionListener. Each item maps to a view type: 0 for the add-root-folder footer, 1 for
 * files and 2 for folders. onCreateViewHolder inflates a matching binding and holder for that
 * type, and onBindViewHolder casts the holder back using the same tests, so the two must stay in
 * step. Holders attach click handlers at bind time and reach the listener through the static
 * getListener accessor. List updates go through ListAdapter, whose diff callback compares items by
 * equality.
 */
package app.ui.entrylist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemEntryBinding;
import app.databinding.ItemFooterBinding;
import app.folder.action.FolderAction;
import app.uri.UriWithName;
import app.resources.Drawables;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EntryAdapter extends ListAdapter {
   public static final Companion companion = new Companion((DefaultConstructorMarker)null);
   /**
    * The single listener shared by every holder; all tap handlers route through it.
    */
   private final EntryActionListener listener;

   public EntryAdapter(EntryActionListener onEntryButtonClickListener) {
      // ListAdapter computes differences between submitted lists with this callback, off the main
      // thread.
      super(new EntryDiffCallback());
      this.listener = onEntryButtonClickListener;
   }

   @Override
   public int getItemViewType(int position) {
      FolderAction action = (FolderAction)this.getItem(position);
      int viewType;
      // AddNewRootFolder is a singleton object, so it is matched by equality; the other two cases
      // are matched by type. For example, a FileAction at position 3 yields 1, which
      // onCreateViewHolder turns into a TextEntryViewHolder. Any other FolderAction subtype throws
      // NoWhenBranchMatchedException.
      if (Intrinsics.areEqual(action, FolderAction.AddNewRootFolder.INSTANCE)) {
         viewType = 0;
      } else if (action instanceof FolderAction.FileAction) {
         viewType = 1;
      } else {
         if (!(action instanceof FolderAction.Folder)) {
            throw new NoWhenBranchMatchedException();
         }

         viewType = 2;
      }

      return viewType;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      FolderAction action = (FolderAction)this.getItem(position);
      // These casts rely on the holder having been created for this item's view type. If the tests
      // here drift from getItemViewType, binding throws ClassCastException.
      if (Intrinsics.areEqual(action, FolderAction.AddNewRootFolder.INSTANCE)) {
         ((FooterViewHolder)holder).bind();
      } else if (action instanceof FolderAction.FileAction) {
         ((TextEntryViewHolder)holder).bind((FolderAction.FileAction)action);
      } else {
         if (!(action instanceof FolderAction.Folder)) {
            throw new NoWhenBranchMatchedException();
         }

         ((ImportEntryViewHolder)holder).bind((FolderAction.Folder)action);
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      ItemEntryBinding entryBinding;
      RecyclerView.ViewHolder holder;
      // Cases 1 and 2 share the ItemEntryBinding layout and differ only in holder class. The
      // numbers must match those returned by getItemViewType.
      switch (viewType) {
         case 0:
            // The parent is passed so layout params resolve, with attachToParent false because
            // RecyclerView attaches item views itself.
            ItemFooterBinding footerBinding = ItemFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(footerBinding, "inflate(...)");
            holder = new FooterViewHolder(footerBinding);
            break;
         case 1:
            entryBinding = ItemEntryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(entryBinding, "inflate(...)");
            holder = new TextEntryViewHolder(entryBinding);
            break;
         case 2:
            entryBinding = ItemEntryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(entryBinding, "inflate(...)");
            holder = new ImportEntryViewHolder(entryBinding);
            break;
         default:
            // Reached only if a view type is produced that this switch does not know.
            throw new IllegalStateException("Unknown viewType " + viewType);
      }

      return holder;
   }

   /**
    * Static accessor used by the holders' static handlers, which receive the adapter as an
    * argument.
    */
   public static final EntryActionListener getListener(EntryAdapter adapter) {
      return adapter.listener;
   }

   /**
    * Both checks use equals. As a result, any change to a field that equals compares makes the
    * item count as removed and reinserted rather than updated in place.
    */
   private static final class EntryDiffCallback extends DiffUtil.ItemCallback {
      public EntryDiffCallback() {
      }

      @Override
      public boolean areContentsTheSame(Object oldItem, Object newItem) {
         // The helper names are crossed with the overridden methods, which has no effect because
         // both helpers perform the same equality test.
         return this.isSameItem((FolderAction)oldItem, (FolderAction)newItem);
      }

      @Override
      public boolean areItemsTheSame(Object oldItem, Object newItem) {
         return this.isSameContent((FolderAction)oldItem, (FolderAction)newItem);
      }

      public boolean isSameItem(FolderAction oldItem, FolderAction newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         return Intrinsics.areEqual(oldItem, newItem);
      }

      public boolean isSameContent(FolderAction oldItem, FolderAction newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         return Intrinsics.areEqual(oldItem, newItem);
      }
   }

   private final class TextEntryViewHolder extends RecyclerView.ViewHolder {
      private final ItemEntryBinding binding;

      public TextEntryViewHolder(ItemEntryBinding binder) {
         super(binder.getRoot());
         this.binding = binder;
      }

      public final void bind(FolderAction.FileAction item) {
         Intrinsics.checkNotNullParameter(item, "item");
         // Sets no compound drawables, so file rows show no icon, unlike folder rows.
         this.binding.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
         this.binding.textView.setText(item.getUriWithName().getName());
         View textView = this.binding.textView;
         // The outer adapter is captured in a local so the static handler receives it as an
         // argument.
         EntryAdapter textAdapter = EntryAdapter.this;
         // The text and the add button both report onEntryPrimaryClick with the same uri, so the
         // listener cannot tell which one was tapped.
         textView.setOnClickListener(view -> onTextClick(textAdapter, item, view));
         View addButton = this.binding.addBtn;
         Intrinsics.checkNotNullExpressionValue(addButton, "addBtn");
         // 0 is View.VISIBLE; the add button is always shown for files.
         addButton.setVisibility(0);
         addButton = this.binding.addBtn;
         EntryAdapter addAdapter = EntryAdapter.this;
         addButton.setOnClickListener(view -> onAddClick(addAdapter, item, view));
      }

      private static final void onTextClick(EntryAdapter adapter, FolderAction.FileAction item, View view) {
         EntryAdapter.getListener(adapter).onEntryPrimaryClick(item.getUriWithName());
      }

      private static final void onAddClick(EntryAdapter adapter, FolderAction.FileAction item, View view) {
         EntryAdapter.getListener(adapter).onEntryPrimaryClick(item.getUriWithName());
      }
   }

   private final class ImportEntryViewHolder extends RecyclerView.ViewHolder {
      private final ItemEntryBinding binding;

      public ImportEntryViewHolder(ItemEntryBinding binder) {
         super(binder.getRoot());
         this.binding = binder;
      }

      public final void bind(FolderAction.Folder item) {
         Intrinsics.checkNotNullParameter(item, "item");
         // The button is shown or hidden on every bind because holders are reused for different
         // folders. Without the else branch, a reused row could keep a visible button whose
         // listener still holds an earlier folder.
         if (item.isBulkLoadAvailable()) {
            View bulkImportButton = this.binding.abBulkImportBtn;
            Intrinsics.checkNotNullExpressionValue(bulkImportButton, "abBulkImportBtn");
            bulkImportButton.setVisibility(0);
            bulkImportButton = this.binding.abBulkImportBtn;
            EntryAdapter bulkAdapter = EntryAdapter.this;
            bulkImportButton.setOnClickListener(view -> onBulkImportTap(bulkAdapter, item, view));
         } else {
            View bulkImportButton = this.binding.abBulkImportBtn;
            Intrinsics.checkNotNullExpressionValue(bulkImportButton, "abBulkImportBtn");
            // 8 is View.GONE, so the hidden button takes up no layout space.
            bulkImportButton.setVisibility(8);
         }

         // Puts the folder icon on the left edge, the first of the four drawable slots.
         this.binding.textView.setCompoundDrawablesWithIntrinsicBounds(Drawables.folderIcon, 0, 0, 0);
         this.binding.textView.setText(item.getUriWithName().getName());
         View textView = this.binding.textView;
         EntryAdapter clickAdapter = EntryAdapter.this;
         textView.setOnClickListener(view -> onEntryTap(clickAdapter, item, view));
         textView = this.binding.textView;
         EntryAdapter longClickAdapter = EntryAdapter.this;
         // The long-press result decides whether the press is consumed; see onEntryLongTap.
         textView.setOnLongClickListener(view -> onEntryLongTap(item, longClickAdapter, view));
         View addButton = this.binding.addBtn;
         Intrinsics.checkNotNullExpressionValue(addButton, "addBtn");
         addButton.setVisibility(0);
         addButton = this.binding.addBtn;
         EntryAdapter addAdapter = EntryAdapter.this;
         // Folder rows report the add tap as onEntryAddClick, while file rows report it as
         // onEntryPrimaryClick.
         addButton.setOnClickListener(view -> onAddTap(addAdapter, item, view));
      }

      private static final void onBulkImportTap(EntryAdapter adapter, FolderAction.Folder item, View view) {
         EntryAdapter.getListener(adapter).onBulkImportClick(item.getUriWithName());
      }

      private static final void onEntryTap(EntryAdapter adapter, FolderAction.Folder item, View view) {
         EntryAdapter.getListener(adapter).onEntryClick(item.getUriWithName());
      }

      // Long click is only handled when the entry carries root folder info
      private static final boolean onEntryLongTap(FolderAction.Folder item, EntryAdapter adapter, View view) {
         if (item.getRootFolderInfo() != null) {
            // Passes the root folder's stored uri, not the whole info object.
            EntryAdapter.getListener(adapter).onEntryLongClick(item.getUriWithName(), item.getRootFolderInfo().getStoredUri());
            // Returning true consumes the long press; false leaves it unhandled by this view.
            return true;
         } else {
            return false;
         }
      }

      private static final void onAddTap(EntryAdapter adapter, FolderAction.Folder item, View view) {
         EntryAdapter.getListener(adapter).onEntryAddClick(item.getUriWithName());
      }
   }

   private final class FooterViewHolder extends RecyclerView.ViewHolder {
      private final ItemFooterBinding binding;

      public FooterViewHolder(ItemFooterBinding binder) {
         super(binder.getRoot());
         this.binding = binder;
      }

      public final void bind() {
         // Only the click listener is set, since the footer carries no item data to display.
         View footerButton = this.binding.footerButton;
         EntryAdapter adapter = EntryAdapter.this;
         footerButton.setOnClickListener(view -> onFooterTap(adapter, view));
      }

      private static final void onFooterTap(EntryAdapter adapter, View view) {
         EntryAdapter.getListener(adapter).onFooterClick();
      }
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }
   }

   /**
    * Callbacks receive the item's UriWithName rather than the FolderAction itself, so listeners
    * never see the item's type.
    */
   public interface EntryActionListener {
      void onEntryClick(UriWithName uriWithName);

      void onEntryPrimaryClick(UriWithName uriWithName);

      /**
       * Receives the root folder's stored uri, taken from the entry's root folder info.
       */
      void onEntryLongClick(UriWithName uriWithName, String rootFolderInfo);

      void onBulkImportClick(UriWithName uriWithName);

      void onEntryAddClick(UriWithName uriWithName);

      /**
       * Takes no argument because the footer item is the AddNewRootFolder singleton.
       */
      void onFooterClick();
   }
}
