/*
 * Feeds a RecyclerView with a flat list of settings rows of eight kinds. Each row kind is drawn by
 * its own view holder, and every holder reports taps or value changes to the one Listener passed
 * at construction. Callers hand a new list of immutable Item values to setItems, and ListAdapter
 * diffs it against the current list with ItemDiffCallback. That callback matches rows by key and,
 * for value-only changes, emits a ChangePayload, which the payload overload of onBindViewHolder
 * applies to the existing holder instead of rebinding it. getItemViewType and onCreateViewHolder
 * share the numbers 0 to 7, and every holder cast in the bind methods depends on those numbers
 * lining up.
 */
package app.settings.ui;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import binding.LabelBinding;

import cells.ActionCell;
import cells.SeekBarCell;

import resourceids.Strings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * Keeps no row state of its own besides the listener; the current list lives inside ListAdapter,
 * so getItem reads the last list whose diff has been applied, not the one most recently submitted.
 */
public final class SettingsAdapter extends ListAdapter<SettingsAdapter.Item, RecyclerView.ViewHolder> {

    /**
     * Companion declares no members; this field is its single instance.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Shared by every holder: each click or change callback built in the holders fetches it
     * through getListener at the moment the event fires.
     */
    private final Listener listener;

    /**
     * The diff callback is fixed at construction; a null listener fails the check here rather than
     * on the first tap.
     */
    public SettingsAdapter(Listener clickListener) {
        super(new ItemDiffCallback());
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.listener = clickListener;
    }

    /**
     * Static accessor the holders' lambdas use to reach the listener of the adapter that created
     * them.
     */
    public static final Listener getListener(SettingsAdapter settingsAdapter) {
        return settingsAdapter.listener;
    }

    /** The name the Add slots screen submits its rows by. */
    public final void setItems(List<Item> items) {
        // ListAdapter diffs the new list against the current one off the main thread and applies
        // the result later, so the list passed in should not be mutated afterwards; submitting the
        // same list instance again is ignored.
        submitList(items);
    }

    /**
     * True only for header rows. getItem indexes the current list, so a position outside it throws
     * instead of returning false.
     */
    public final boolean isSectionName(int position) {
        return getItem(position) instanceof Item.SectionNameItem;
    }

    /**
     * Maps each Item subtype to the view type onCreateViewHolder switches on; the numbers must
     * stay in step with the cases there, e.g. a SeekBarItem gives 3, and case 3 builds the
     * SeekBarViewHolder that onBindViewHolder later casts to.
     */
    @Override
    public int getItemViewType(int position) {
        Item item = getItem(position);
        if (item instanceof Item.SectionNameItem) {
            return 0;
        }
        if (item instanceof Item.NavigationItem) {
            return 1;
        }
        if (item instanceof Item.SwitchItem) {
            return 2;
        }
        if (item instanceof Item.SeekBarItem) {
            return 3;
        }
        if (item instanceof Item.DurationItem) {
            return 4;
        }
        if (item instanceof Item.MultiChoiceItem) {
            return 5;
        }
        if (item instanceof Item.CustomActionItem) {
            return 6;
        }
        if (item instanceof Item.InfoItem) {
            return 7;
        }
        // Reached only by an Item implementation other than the eight handled here.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Full bind: casts the holder to the class onCreateViewHolder built for this item's view type,
     * so each cast holds only while getItemViewType and onCreateViewHolder agree.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Every branch sets all content and listeners of its holder, since a recycled holder may
        // still show the previous row of the same kind.
        Item item = getItem(position);
        if (item instanceof Item.SectionNameItem) {
            ((BindingViewHolder) holder).bind((Item.SectionNameItem) item);
            return;
        }
        if (item instanceof Item.NavigationItem) {
            ((NavigationViewHolder) holder).bind((Item.NavigationItem) item);
            return;
        }
        if (item instanceof Item.SwitchItem) {
            ((SwitchViewHolder) holder).bind((Item.SwitchItem) item);
            return;
        }
        if (item instanceof Item.SeekBarItem) {
            ((SeekBarViewHolder) holder).bind((Item.SeekBarItem) item);
            return;
        }
        if (item instanceof Item.DurationItem) {
            ((DurationViewHolder) holder).bind((Item.DurationItem) item);
            return;
        }
        if (item instanceof Item.MultiChoiceItem) {
            ((MultiChoiceViewHolder) holder).bind((Item.MultiChoiceItem) item);
        } else if (item instanceof Item.CustomActionItem) {
            ((ActionViewHolder) holder).bind((Item.CustomActionItem) item);
        } else {
            if (!(item instanceof Item.InfoItem)) {
                // Same rule as in getItemViewType: only an unknown Item implementation lands here.
                throw new NoWhenBranchMatchedException();
            }
            ((InfoViewHolder) holder).bind((Item.InfoItem) item);
        }
    }

    /**
     * Partial bind. When DiffUtil finds the same row with changed contents, payloads holds what
     * getChangePayload returned; a null payload arrives as an empty list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Set when at least one payload is a ChangePayload; any other payload type is ignored by
        // this method.
        boolean hasChangePayload = false;
        Iterable allPayloads = payloads;
        // A Collection that is empty skips the scan; any other Iterable is scanned element by
        // element.
        if (!(allPayloads instanceof Collection) || !((Collection) allPayloads).isEmpty()) {
            Iterator it = allPayloads.iterator();
            while (it.hasNext()) {
                if (it.next() instanceof ChangePayload) {
                    hasChangePayload = true;
                    break;
                }
            }
        }
        // No ChangePayload, including the empty-list case, means falling back to the default,
        // which runs the full bind above.
        if (!hasChangePayload) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        // Collects only the ChangePayloads, keeping their order, because DiffUtil can merge
        // several payloads for one row before it is bound.
        List<ChangePayload> changePayloads = new ArrayList<>();
        for (Object element : allPayloads) {
            if (element instanceof ChangePayload) {
                changePayloads.add((ChangePayload) element);
            }
        }
        // Applied in list order, so a later payload overwrites an earlier one, e.g. two
        // SwitchPayloads false then true leave the switch checked.
        for (ChangePayload changePayload : changePayloads) {
            // The casts hold because a payload is built from the new item's type, and DiffUtil
            // only asks for a payload when areItemsTheSame matched, which requires old and new
            // items of the same subtype; a DurationPayload thus reaches the DurationViewHolder
            // that showed the old duration row.
            if (changePayload instanceof ChangePayload.DurationPayload) {
                ((DurationViewHolder) holder).updateDuration(((ChangePayload.DurationPayload) changePayload).getValueMs());
            } else if (changePayload instanceof ChangePayload.MultiChoicePayload) {
                ((MultiChoiceViewHolder) holder).updateValue(((ChangePayload.MultiChoicePayload) changePayload).getValue());
            } else if (changePayload instanceof ChangePayload.SeekBarPayload) {
                // Either field of the payload may be null; update() changes only the non-null
                // parts.
                SeekBarViewHolder seekBarViewHolder = (SeekBarViewHolder) holder;
                ChangePayload.SeekBarPayload seekBarPayload = (ChangePayload.SeekBarPayload) changePayload;
                seekBarViewHolder.update(seekBarPayload.getTitle(), seekBarPayload.getValue());
            } else {
                if (!(changePayload instanceof ChangePayload.SwitchPayload)) {
                    throw new NoWhenBranchMatchedException();
                }
                ((SwitchViewHolder) holder).updateChecked(((ChangePayload.SwitchPayload) changePayload).isChecked());
            }
        }
    }

    /**
     * Builds one holder per view type: type 0 inflates LabelBinding without attaching it (the
     * false argument) so RecyclerView can attach it itself, and the other seven each wrap a new
     * cell made from the parent's context.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        switch (viewType) {
            case 0:
                LabelBinding inflate = LabelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                holder = new BindingViewHolder(inflate);
                break;
            case 1:
                Context context = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                holder = new NavigationViewHolder(new ActionCell(context, null, 2, null));
                break;
            case 2:
                Context context2 = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                holder = new SwitchViewHolder(new ActionCell(context2, null, 2, null));
                break;
            case 3:
                Context context3 = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                holder = new SeekBarViewHolder(new SeekBarCell(context3, null, 2, null));
                break;
            case 4:
                Context context4 = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                holder = new DurationViewHolder(new ActionCell(context4, null, 2, null));
                break;
            case 5:
                Context context5 = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
                holder = new MultiChoiceViewHolder(new ActionCell(context5, null, 2, null));
                break;
            case 6:
                Context context6 = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context6, "getContext(...)");
                holder = new ActionViewHolder(new ActionCell(context6, null, 2, null));
                break;
            case 7:
                Context context7 = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context7, "getContext(...)");
                holder = new InfoViewHolder(new ActionCell(context7, null, 2, null));
                break;
            default:
                // Any number getItemViewType never returns ends here.
                throw new IllegalStateException("No item for viewType: " + viewType);
        }
        return holder;
    }

    /**
     * DiffUtil calls areItemsTheSame first to pair old and new rows, then areContentsTheSame only
     * for paired rows, and getChangePayload only for pairs whose contents differ; these three
     * overrides delegate to the public methods below.
     */
    private static final class ItemDiffCallback extends DiffUtil.ItemCallback<Item> {
        public ItemDiffCallback() {
        }

        /**
         * Contents compare with full equals, so any field change, e.g. a SwitchItem whose subtitle
         * changes, counts as a change.
         */
        @Override
        public boolean areContentsTheSame(Item oldItem, Item newItem) {
            return matchesItem(oldItem, newItem);
        }

        /**
         * Row identity comes from matchesContent, which compares keys where an item has one, not
         * full equality.
         */
        @Override
        public boolean areItemsTheSame(Item oldItem, Item newItem) {
            return matchesContent(oldItem, newItem);
        }

        /**
         * A null result reaches the payload overload of onBindViewHolder as an empty list, which
         * then falls back to the full bind.
         */
        @Override
        public Object getChangePayload(Item oldItem, Item newItem) {
            return buildChangePayload(oldItem, newItem);
        }

        /**
         * Intrinsics.areEqual is a null-tolerant equals; both arguments are already non-null after
         * the checks.
         */
        public boolean matchesItem(Item oldItem, Item newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        /** Same entry: keyed items compare by key, the rest by equality. */
        public boolean matchesContent(Item oldItem, Item newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Header and info rows carry no key, so their identity is their whole value; changing
            // a header's title makes DiffUtil treat it as a removal plus an insertion rather than
            // a change.
            if (oldItem instanceof Item.SectionNameItem) {
                return Intrinsics.areEqual(oldItem, newItem);
            }
            // Stays null when the new item is of another subtype; every keyed constructor rejects
            // a null key, so comparing to null yields false, e.g. a NavigationItem with key "a"
            // never matches a SwitchItem with key "a".
            String str = null;
            if (oldItem instanceof Item.NavigationItem) {
                String key = ((Item.NavigationItem) oldItem).getKey();
                Item.NavigationItem navigationItem = newItem instanceof Item.NavigationItem ? (Item.NavigationItem) newItem : null;
                if (navigationItem != null) {
                    str = navigationItem.getKey();
                }
                return Intrinsics.areEqual(key, str);
            } else if (oldItem instanceof Item.SwitchItem) {
                String key2 = ((Item.SwitchItem) oldItem).getKey();
                Item.SwitchItem switchItem = newItem instanceof Item.SwitchItem ? (Item.SwitchItem) newItem : null;
                if (switchItem != null) {
                    str = switchItem.getKey();
                }
                return Intrinsics.areEqual(key2, str);
            } else if (oldItem instanceof Item.SeekBarItem) {
                String key3 = ((Item.SeekBarItem) oldItem).getKey();
                Item.SeekBarItem seekBarItem = newItem instanceof Item.SeekBarItem ? (Item.SeekBarItem) newItem : null;
                if (seekBarItem != null) {
                    str = seekBarItem.getKey();
                }
                return Intrinsics.areEqual(key3, str);
            } else if (oldItem instanceof Item.DurationItem) {
                String key4 = ((Item.DurationItem) oldItem).getKey();
                Item.DurationItem durationItem = newItem instanceof Item.DurationItem ? (Item.DurationItem) newItem : null;
                if (durationItem != null) {
                    str = durationItem.getKey();
                }
                return Intrinsics.areEqual(key4, str);
            } else if (oldItem instanceof Item.MultiChoiceItem) {
                String key5 = ((Item.MultiChoiceItem) oldItem).getKey();
                Item.MultiChoiceItem multiChoiceItem = newItem instanceof Item.MultiChoiceItem ? (Item.MultiChoiceItem) newItem : null;
                if (multiChoiceItem != null) {
                    str = multiChoiceItem.getKey();
                }
                return Intrinsics.areEqual(key5, str);
            } else if (oldItem instanceof Item.CustomActionItem) {
                String key6 = ((Item.CustomActionItem) oldItem).getKey();
                Item.CustomActionItem customActionItem = newItem instanceof Item.CustomActionItem ? (Item.CustomActionItem) newItem : null;
                if (customActionItem != null) {
                    str = customActionItem.getKey();
                }
                return Intrinsics.areEqual(key6, str);
            } else if (oldItem instanceof Item.InfoItem) {
                // Same as headers: the info row's identity is its whole value.
                return Intrinsics.areEqual(oldItem, newItem);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }

        /**
         * Builds a payload only for the four value-carrying row kinds; section, navigation, custom
         * action and info rows get null and so a full rebind. The null checks on the old item
         * cover calls with mismatched types; from DiffUtil both items share a subtype.
         */
        public ChangePayload buildChangePayload(Item oldItem, Item newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            ChangePayload payload = null;
            if (newItem instanceof Item.DurationItem) {
                Item.DurationItem durationItem = oldItem instanceof Item.DurationItem ? (Item.DurationItem) oldItem : null;
                // Made only when the duration differs; if only the title changed this returns null
                // and the row is rebound fully. Example: 30000 ms to 45000 ms gives
                // DurationPayload(45000).
                if (durationItem == null || ((Item.DurationItem) newItem).getValueMs() != durationItem.getValueMs()) {
                    payload = new ChangePayload.DurationPayload(((Item.DurationItem) newItem).getValueMs());
                }
            } else if (newItem instanceof Item.MultiChoiceItem) {
                Item.MultiChoiceItem newChoice = (Item.MultiChoiceItem) newItem;
                Item.MultiChoiceItem oldChoice = oldItem instanceof Item.MultiChoiceItem ? (Item.MultiChoiceItem) oldItem : null;
                // Only the chosen value is compared; a change confined to title or options leaves
                // the payload null and forces a full rebind.
                if (!Intrinsics.areEqual(newChoice.getValue(), oldChoice != null ? oldChoice.getValue() : null)) {
                    payload = new ChangePayload.MultiChoicePayload(newChoice.getValue());
                }
            } else if (newItem instanceof Item.SeekBarItem) {
                Item.SeekBarItem newSeekBar = (Item.SeekBarItem) newItem;
                Item.SeekBarItem oldSeekBar = oldItem instanceof Item.SeekBarItem ? (Item.SeekBarItem) oldItem : null;
                // Each field is sent only when it differs, else null. Example: old title "Speed"
                // with value 5, new title "Speed" with value 7, gives title null and value 7, so
                // update() moves the bar and leaves the title text alone.
                String title = !Intrinsics.areEqual(newSeekBar.getTitle(), oldSeekBar != null ? oldSeekBar.getTitle() : null)
                        ? newSeekBar.getTitle() : null;
                Integer value = oldSeekBar == null || newSeekBar.getValue() != oldSeekBar.getValue()
                        ? Integer.valueOf(newSeekBar.getValue()) : null;
                // Unless min or max changed this returns a payload, even with both fields null;
                // update() then leaves the cell as it is. A min or max change gives null and a
                // full rebind.
                if (oldSeekBar != null && newSeekBar.getMin() == oldSeekBar.getMin() && newSeekBar.getMax() == oldSeekBar.getMax()) {
                    payload = new ChangePayload.SeekBarPayload(title, value);
                }
            } else if (newItem instanceof Item.SwitchItem) {
                Item.SwitchItem switchItem = oldItem instanceof Item.SwitchItem ? (Item.SwitchItem) oldItem : null;
                // Same pattern as the duration branch: a payload only when the checked state
                // differs, carrying the new state.
                if (switchItem == null || ((Item.SwitchItem) newItem).isChecked() != switchItem.isChecked()) {
                    payload = new ChangePayload.SwitchPayload(((Item.SwitchItem) newItem).isChecked());
                }
            }
            return payload;
        }
    }

    /**
     * Holds a seek bar cell. bind sets title, range, value and the change listener; update applies
     * a SeekBarPayload and leaves range and listener as they are.
     */
    private final class SeekBarViewHolder extends RecyclerView.ViewHolder {
        private final SeekBarCell cell;

        public SeekBarViewHolder(SeekBarCell seekBarCell) {
            super(seekBarCell);
            Intrinsics.checkNotNullParameter(seekBarCell, "cell");
            this.cell = seekBarCell;
        }

        /**
         * The listener is replaced on every bind and captures this item, so it reports the key of
         * whichever row the recycled holder now shows. Partial updates keep the existing listener,
         * which holds because a payload only arrives for an item with the same key.
         */
        public final void bind(Item.SeekBarItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.cell.setTitle(item.getTitle());
            this.cell.setMaxValue(item.getMax());
            this.cell.setMinValue(item.getMin());
            this.cell.setCurrentValue(item.getValue());
            this.cell.setOnValueChangedByUserListener(value -> {
                // The cell hands the value as an object; it is cast to Integer and unboxed for
                // onSeekBarChanged.
                getListener(SettingsAdapter.this).onSeekBarChanged(item.getKey(), (Integer) value);
                return Unit.INSTANCE;
            });
        }

        /**
         * Null means unchanged; with both arguments null the call changes nothing.
         */
        public final void update(String title, Integer value) {
            if (title != null) {
                this.cell.setTitle(title);
            }
            if (value != null) {
                this.cell.setCurrentValue(value.intValue());
            }
        }
    }

    /**
     * Shows a duration as a formatted subtitle and hands the whole item to the listener on click.
     * The three unit labels are read once from the cell's context when the holder is built and
     * reused for every row it shows.
     */
    private final class DurationViewHolder extends RecyclerView.ViewHolder {
        /**
         * The item last bound or patched. Unset until the first bind; both the click handler and
         * updateDuration throw while it is unset.
         */
        private Item.DurationItem latestItem;
        private final ActionCell cell;
        private final String secondLabel;
        private final String minuteLabel;
        private final String hourLabel;

        public DurationViewHolder(ActionCell actionCell) {
            super(actionCell);
            Intrinsics.checkNotNullParameter(actionCell, "cell");
            this.cell = actionCell;
            String string = actionCell.getContext().getString(Strings.unit_seconds);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            this.secondLabel = string;
            String string2 = actionCell.getContext().getString(Strings.unit_minutes);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            this.minuteLabel = string2;
            String string3 = actionCell.getContext().getString(Strings.unit_hours);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            this.hourLabel = string3;
        }

        public final void bind(Item.DurationItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.latestItem = item;
            this.cell.setTitle(item.getTitle());
            this.cell.setSubtitle(formatDuration(item.getValueMs()));
            // Reads latestItem when tapped rather than capturing item at bind time, which is what
            // lets updateDuration change the reported value without reinstalling the listener.
            this.cell.setOnClickListener(view -> {
                Listener target = getListener(SettingsAdapter.this);
                Item.DurationItem current = this.latestItem;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("latestItem");
                    current = null;
                }
                target.onDurationChanged(current);
            });
        }

        /**
         * Must follow a bind: with latestItem unset it throws
         * UninitializedPropertyAccessException.
         */
        public final void updateDuration(long valueMs) {
            Item.DurationItem current = this.latestItem;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("latestItem");
                current = null;
            }
            // Mask 3 (bits 1 and 2) keeps key and title from the current item and takes only the
            // new duration, e.g. an item with key "k" at 90000 ms patched to 120000 becomes the
            // same key and title at 120000 ms.
            this.latestItem = Item.DurationItem.copyWithDefaults(current, null, 0, valueMs, 3, null);
            this.cell.setSubtitle(formatDuration(valueMs));
        }

        /** Formats as "hours minutes seconds[.tenths]", leaving out zero parts. */
        private final String formatDuration(long valueMs) {
            // Splits the total into parts. For 3723400 ms: tenths = 400 / 100 = 4, seconds = 3400
            // / 1000 = 3, minutes = 123400 / 60000 = 2, hours = 1, giving "1 hourLabel 2
            // minuteLabel 3.4 secondLabel".
            long tenths = valueMs % 1000L / 100;
            long minuteMs = 60000;
            long seconds = valueMs % minuteMs / 1000;
            long hourMs = 3600000;
            long minutes = valueMs % hourMs / minuteMs;
            // Hours are not reduced modulo a day, so 90000000 ms shows 25 hours.
            long hours = valueMs / hourMs;
            String str = null;
            // A nonzero tenth forces the seconds part to show even at zero seconds, e.g. 500 ms
            // gives "0.5" plus the seconds label; hundredths and below are dropped, so 1050 ms
            // shows as "1" plus the label.
            String str2 = tenths > 0L ? seconds + "." + tenths + " " + this.secondLabel
                    : seconds > 0L ? seconds + " " + this.secondLabel : null;
            Long l = minutes > 0L ? Long.valueOf(minutes) : null;
            String str3 = l != null ? l + " " + this.minuteLabel : null;
            Long l2 = hours > 0L ? Long.valueOf(hours) : null;
            if (l2 != null) {
                str = l2 + " " + this.hourLabel;
            }
            // Null parts are dropped and the rest joined with single spaces, largest unit first; 0
            // ms leaves every part null and yields an empty subtitle. A limit of -1 means no
            // truncation, so "..." is never appended.
            return CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{str, str3, str2}), " ", "", "", -1, "...", null);
        }
    }

    /**
     * Shows a switch row. The key is cached in a field so the toggle callback, reinstalled on both
     * bind and updateChecked, reads the key of the row last bound.
     */
    private final class SwitchViewHolder extends RecyclerView.ViewHolder {
        private String key;
        private final ActionCell cell;

        public SwitchViewHolder(ActionCell actionCell) {
            super(actionCell);
            Intrinsics.checkNotNullParameter(actionCell, "cell");
            this.cell = actionCell;
        }

        /**
         * The key is stored before the switch and its callback are set, so a callback that fires
         * finds the key already set; until the first bind the callback would throw on the unset
         * key.
         */
        public final void bind(Item.SwitchItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.key = item.getKey();
            this.cell.setTitle(item.getTitle());
            this.cell.setSubtitle(item.getSubtitle());
            this.cell.setSwitch(item.isChecked(), checked -> {
                Listener target = getListener(SettingsAdapter.this);
                String currentKey = this.key;
                if (currentKey == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("key");
                    currentKey = null;
                }
                target.onSwitchChanged(currentKey, (Boolean) checked);
                return Unit.INSTANCE;
            });
        }

        /**
         * Used for SwitchPayload; title and subtitle stay as last bound. setSwitch takes the state
         * and the callback together, so the same key-reading callback is passed again.
         */
        public final void updateChecked(boolean isChecked) {
            this.cell.setSwitch(isChecked, checked -> {
                Listener target = getListener(SettingsAdapter.this);
                String currentKey = this.key;
                if (currentKey == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("key");
                    currentKey = null;
                }
                target.onSwitchChanged(currentKey, (Boolean) checked);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Same structure as DurationViewHolder: latestItem is read on click, and updateValue patches
     * it along with the subtitle so the listener receives the newly chosen value.
     */
    private final class MultiChoiceViewHolder extends RecyclerView.ViewHolder {
        private Item.MultiChoiceItem latestItem;
        private final ActionCell cell;

        public MultiChoiceViewHolder(ActionCell actionCell) {
            super(actionCell);
            Intrinsics.checkNotNullParameter(actionCell, "cell");
            this.cell = actionCell;
        }

        public final void bind(Item.MultiChoiceItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.latestItem = item;
            this.cell.setTitle(item.getTitle());
            // The chosen value is shown as the subtitle; updateValue writes the same place.
            this.cell.setSubtitle(item.getValue());
            this.cell.setOnClickListener(view -> {
                Listener target = getListener(SettingsAdapter.this);
                Item.MultiChoiceItem current = this.latestItem;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("latestItem");
                    current = null;
                }
                target.onMultiChoiceChanged(current);
            });
        }

        /**
         * Throws if called before bind, since latestItem is then unset.
         */
        public final void updateValue(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            Item.MultiChoiceItem current = this.latestItem;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("latestItem");
                current = null;
            }
            // Mask 11 (bits 1, 2 and 8) keeps key, title and options from the current item and
            // takes only the new value.
            this.latestItem = Item.MultiChoiceItem.copyWithDefaults(current, null, 0, value, null, 11, null);
            this.cell.setSubtitle(value);
        }
    }

    /**
     * Navigation rows report only their key on tap; all content arrives through full binds, since
     * buildChangePayload makes no payload for this kind.
     */
    private final class NavigationViewHolder extends RecyclerView.ViewHolder {
        private final ActionCell cell;

        public NavigationViewHolder(ActionCell actionCell) {
            super(actionCell);
            Intrinsics.checkNotNullParameter(actionCell, "cell");
            this.cell = actionCell;
        }

        public final void bind(Item.NavigationItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.cell.setTitle(item.getTitle());
            this.cell.setSubtitle(item.getSubtitle());
            this.cell.setIcon(item.getIcon());
            // Captures item, so the key reported is the one bound last; every bind installs a
            // fresh click listener.
            this.cell.setOnClickListener(view -> getListener(SettingsAdapter.this).onNavigate(item.getKey()));
        }
    }

    /**
     * Same as the navigation holder but reports taps through onAction; custom action rows likewise
     * get no payloads.
     */
    private final class ActionViewHolder extends RecyclerView.ViewHolder {
        private final ActionCell cell;

        public ActionViewHolder(ActionCell actionCell) {
            super(actionCell);
            Intrinsics.checkNotNullParameter(actionCell, "cell");
            this.cell = actionCell;
        }

        public final void bind(Item.CustomActionItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.cell.setTitle(item.getTitle());
            this.cell.setSubtitle(item.getSubtitle());
            this.cell.setIcon(item.getIcon());
            // A new listener per bind, capturing the key of this item.
            this.cell.setOnClickListener(view -> getListener(SettingsAdapter.this).onAction(item.getKey()));
        }
    }

    /**
     * Display-only row: no click listener is installed, and since onCreateViewHolder builds a
     * separate cell for each info holder, no listener from another row kind can carry over.
     */
    private final class InfoViewHolder extends RecyclerView.ViewHolder {
        private final ActionCell cell;

        public InfoViewHolder(ActionCell actionCell) {
            super(actionCell);
            Intrinsics.checkNotNullParameter(actionCell, "cell");
            this.cell = actionCell;
        }

        public final void bind(Item.InfoItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.cell.setTitle(item.getTitle());
            this.cell.setSubtitle(item.getSubtitle());
        }
    }

    /**
     * Header row; the binding's root view is itself the text view written in bind.
     */
    private final class BindingViewHolder extends RecyclerView.ViewHolder {
        private final LabelBinding binding;

        public BindingViewHolder(LabelBinding labelBinding) {
            super(labelBinding.getRoot());
            Intrinsics.checkNotNullParameter(labelBinding, "binding");
            this.binding = labelBinding;
        }

        public final void bind(Item.SectionNameItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // The int title is passed to the root view's setText as is.
            this.binding.getRoot().setText(item.getTitle());
        }
    }

    /**
     * Holds no members; the public constructor taking the marker only delegates to the private
     * one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Partial-update messages built by buildChangePayload and consumed by the payload overload of
     * onBindViewHolder; each kind pairs with exactly one holder class. All four are value types
     * whose equals and hashCode cover every field.
     */
    public interface ChangePayload {

        /**
         * Carries the new duration in milliseconds for DurationViewHolder.updateDuration.
         */
        final class DurationPayload implements ChangePayload {
            private final long valueMs;

            public DurationPayload(long valueMs) {
                this.valueMs = valueMs;
            }

            public final long getValueMs() {
                return this.valueMs;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof DurationPayload)) {
                    return false;
                }
                return this.valueMs == ((DurationPayload) obj).valueMs;
            }

            @Override
            public int hashCode() {
                return Long.hashCode(this.valueMs);
            }

            @Override
            public String toString() {
                return "Duration(valueMs=" + this.valueMs + ")";
            }
        }

        /**
         * Carries the newly chosen value; a null value is rejected in the constructor.
         */
        final class MultiChoicePayload implements ChangePayload {
            private final String value;

            public MultiChoicePayload(String value) {
                Intrinsics.checkNotNullParameter(value, "value");
                this.value = value;
            }

            public final String getValue() {
                return this.value;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof MultiChoicePayload)) {
                    return false;
                }
                MultiChoicePayload multiChoicePayload = (MultiChoicePayload) obj;
                if (!Intrinsics.areEqual(this.value, multiChoicePayload.value)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.value.hashCode();
            }

            @Override
            public String toString() {
                return "MultiChoice(value=" + this.value + ")";
            }
        }

        /**
         * Both fields nullable: null means that part did not change and update() leaves it alone.
         */
        final class SeekBarPayload implements ChangePayload {
            private final String title;
            private final Integer value;

            public SeekBarPayload(String title, Integer value) {
                this.title = title;
                this.value = value;
            }

            public final String getTitle() {
                return this.title;
            }

            public final Integer getValue() {
                return this.value;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SeekBarPayload)) {
                    return false;
                }
                SeekBarPayload seekBarPayload = (SeekBarPayload) obj;
                if (!Intrinsics.areEqual(this.title, seekBarPayload.title)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.value, seekBarPayload.value)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                String str = this.title;
                // Nulls hash as 0 so a payload with both fields null still has a defined hash.
                int hashCode = (str == null ? 0 : str.hashCode()) * 31;
                Integer num = this.value;
                return hashCode + (num != null ? num.hashCode() : 0);
            }

            @Override
            public String toString() {
                return "SeekBar(title=" + this.title + ", value=" + this.value + ")";
            }
        }

        /**
         * Carries the new checked state for SwitchViewHolder.updateChecked.
         */
        final class SwitchPayload implements ChangePayload {
            private final boolean isChecked;

            public SwitchPayload(boolean isChecked) {
                this.isChecked = isChecked;
            }

            public final boolean isChecked() {
                return this.isChecked;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SwitchPayload)) {
                    return false;
                }
                return this.isChecked == ((SwitchPayload) obj).isChecked;
            }

            @Override
            public int hashCode() {
                return Boolean.hashCode(this.isChecked);
            }

            @Override
            public String toString() {
                return "Switch(isChecked=" + this.isChecked + ")";
            }
        }
    }

    /**
     * Callbacks from rows to the screen. Four entry points forward to the overridable Clicked
     * hooks after a null check; onSeekBarChanged and onSwitchChanged have no hook and by default
     * do nothing beyond the check, so a screen must override them to receive those events.
     */
    public static abstract class Listener {
        public void onAction(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            onActionClicked(key);
        }

        /**
         * Receives the holder's latestItem, so after a partial update the item passed here already
         * carries the new duration.
         */
        public void onDurationChanged(Item.DurationItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            onDurationClicked(item);
        }

        public void onNavigate(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            onNavigationClicked(key);
        }

        /**
         * Receives the value the seek bar cell reported, unboxed, together with the bound item's
         * key.
         */
        public void onSeekBarChanged(String key, int value) {
            Intrinsics.checkNotNullParameter(key, "key");
        }

        public void onSwitchChanged(String key, boolean isChecked) {
            Intrinsics.checkNotNullParameter(key, "key");
        }

        public void onMultiChoiceChanged(Item.MultiChoiceItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            onMultiChoiceClicked(item);
        }

        /** The names some screens override: reached through onAction, onNavigate, onDurationChanged, onMultiChoiceChanged. */
        public void onActionClicked(String key) {
        }

        public void onNavigationClicked(String key) {
        }

        public void onDurationClicked(Item.DurationItem item) {
        }

        public void onMultiChoiceClicked(Item.MultiChoiceItem item) {
        }
    }

    /**
     * Immutable row descriptions; each subtype fixes the view type, and the keyed ones are matched
     * across lists by key in matchesContent.
     */
    public interface Item {

        /**
         * Tappable row identified by key; subtitle and icon are optional.
         */
        final class CustomActionItem implements Item {
            private final String key;
            private final int title;
            private final String subtitle;
            private final Integer icon;

            public CustomActionItem(String key, int title, String subtitle, Integer icon) {
                Intrinsics.checkNotNullParameter(key, "key");
                this.key = key;
                this.title = title;
                this.subtitle = subtitle;
                this.icon = icon;
            }

            /**
             * Bit 4 defaults subtitle to null and bit 8 defaults icon to null; key and title
             * always come from the arguments, e.g. mask 12 keeps only key and title.
             */
            public CustomActionItem(String key, int title, String subtitle, Integer icon, int defaultsMask, DefaultConstructorMarker marker) {
                this(key, title, (defaultsMask & 4) != 0 ? null : subtitle, (defaultsMask & 8) != 0 ? null : icon);
            }

            public final Integer getIcon() {
                return this.icon;
            }

            public final String getKey() {
                return this.key;
            }

            public final String getSubtitle() {
                return this.subtitle;
            }

            public final int getTitle() {
                return this.title;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof CustomActionItem)) {
                    return false;
                }
                CustomActionItem other = (CustomActionItem) obj;
                if (!Intrinsics.areEqual(this.key, other.key)) {
                    return false;
                }
                if (this.title != other.title) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.subtitle, other.subtitle)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.icon, other.icon)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Mixes every field compared in equals with the usual factor 31, nulls counting as
                // 0, so equal items hash equally.
                int hashCode = (this.key.hashCode() * 31 + Integer.hashCode(this.title)) * 31;
                String str = this.subtitle;
                int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
                Integer num = this.icon;
                return hashCode2 + (num != null ? num.hashCode() : 0);
            }

            @Override
            public String toString() {
                return "CustomAction(key=" + this.key + ", title=" + this.title + ", subtitle=" + this.subtitle + ", icon=" + this.icon + ")";
            }
        }

        /**
         * Duration row in milliseconds; valueMs feeds formatDuration, the DurationPayload and the
         * diff comparison.
         */
        final class DurationItem implements Item {
            private final String key;
            private final int title;
            private final long valueMs;

            public DurationItem(String key, int title, long valueMs) {
                Intrinsics.checkNotNullParameter(key, "key");
                this.key = key;
                this.title = title;
                this.valueMs = valueMs;
            }

            /**
             * Each mask bit selects the item's own field over the argument: 1 key, 2 title, 4
             * valueMs; marker is ignored.
             */
            public static DurationItem copyWithDefaults(DurationItem item, String key, int title, long valueMs, int defaultsMask, Object marker) {
                return item.copy((defaultsMask & 1) != 0 ? item.key : key, (defaultsMask & 2) != 0 ? item.title : title,
                        (defaultsMask & 4) != 0 ? item.valueMs : valueMs);
            }

            public final DurationItem copy(String key, int title, long valueMs) {
                Intrinsics.checkNotNullParameter(key, "key");
                return new DurationItem(key, title, valueMs);
            }

            public final String getKey() {
                return this.key;
            }

            public final int getTitle() {
                return this.title;
            }

            public final long getValueMs() {
                return this.valueMs;
            }

            /** The name the Audiobooks and Bookmarks screens read the duration by. */
            public final long getValue() {
                return this.valueMs;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof DurationItem)) {
                    return false;
                }
                DurationItem other = (DurationItem) obj;
                if (!Intrinsics.areEqual(this.key, other.key)) {
                    return false;
                }
                if (this.title != other.title) {
                    return false;
                }
                // All three fields take part, so a title-only change still makes the contents
                // differ.
                return this.valueMs == other.valueMs;
            }

            @Override
            public int hashCode() {
                return (this.key.hashCode() * 31 + Integer.hashCode(this.title)) * 31 + Long.hashCode(this.valueMs);
            }

            @Override
            public String toString() {
                return "Duration(key=" + this.key + ", title=" + this.title + ", valueMs=" + this.valueMs + ")";
            }
        }

        /**
         * Keyless display row; both fields may be null, and equality alone decides identity in the
         * diff.
         */
        final class InfoItem implements Item {
            private final Integer title;
            private final String subtitle;

            public InfoItem(Integer title, String subtitle) {
                this.title = title;
                this.subtitle = subtitle;
            }

            /**
             * Bit 1 defaults title and bit 2 defaults subtitle, each to null.
             */
            public InfoItem(Integer title, String subtitle, int defaultsMask, DefaultConstructorMarker marker) {
                this((defaultsMask & 1) != 0 ? null : title, (defaultsMask & 2) != 0 ? null : subtitle);
            }

            public final String getSubtitle() {
                return this.subtitle;
            }

            public final Integer getTitle() {
                return this.title;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof InfoItem)) {
                    return false;
                }
                InfoItem infoItem = (InfoItem) obj;
                if (!Intrinsics.areEqual(this.title, infoItem.title)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.subtitle, infoItem.subtitle)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                Integer num = this.title;
                int hashCode = (num == null ? 0 : num.hashCode()) * 31;
                String str = this.subtitle;
                return hashCode + (str != null ? str.hashCode() : 0);
            }

            @Override
            public String toString() {
                Integer num = this.title;
                String str = this.subtitle;
                return "Info(title=" + num + ", subtitle=" + str + ")";
            }
        }

        /**
         * Choice row whose value is the currently chosen option, shown as the subtitle. Key, value
         * and options are all rejected when null.
         */
        final class MultiChoiceItem implements Item {
            private final String key;
            private final int title;
            private final String value;
            private final List options;

            public MultiChoiceItem(String key, int title, String value, List options) {
                Intrinsics.checkNotNullParameter(key, "key");
                Intrinsics.checkNotNullParameter(value, "value");
                Intrinsics.checkNotNullParameter(options, "options");
                this.key = key;
                this.title = title;
                this.value = value;
                this.options = options;
            }

            /**
             * Bits 1, 2, 4 and 8 keep the item's key, title, value and options respectively;
             * marker is ignored.
             */
            public static MultiChoiceItem copyWithDefaults(MultiChoiceItem item, String key, int title, String value, List options, int defaultsMask, Object marker) {
                return item.copy((defaultsMask & 1) != 0 ? item.key : key, (defaultsMask & 2) != 0 ? item.title : title,
                        (defaultsMask & 4) != 0 ? item.value : value, (defaultsMask & 8) != 0 ? item.options : options);
            }

            public final MultiChoiceItem copy(String key, int title, String value, List options) {
                Intrinsics.checkNotNullParameter(key, "key");
                Intrinsics.checkNotNullParameter(value, "value");
                Intrinsics.checkNotNullParameter(options, "options");
                return new MultiChoiceItem(key, title, value, options);
            }

            public final String getKey() {
                return this.key;
            }

            public final List getOptions() {
                return this.options;
            }

            public final int getTitle() {
                return this.title;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof MultiChoiceItem)) {
                    return false;
                }
                MultiChoiceItem other = (MultiChoiceItem) obj;
                if (!Intrinsics.areEqual(this.key, other.key)) {
                    return false;
                }
                if (this.title != other.title) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.value, other.value)) {
                    return false;
                }
                // Options take part in equality even though the row shows only title and value, so
                // changing them marks the row changed and, with an unchanged value, gives a full
                // rebind.
                if (!Intrinsics.areEqual(this.options, other.options)) {
                    return false;
                }
                return true;
            }

            public final String getValue() {
                return this.value;
            }

            /** The name the Audiobooks screen reads the chosen option by. */
            public final String getSelected() {
                return this.value;
            }

            @Override
            public int hashCode() {
                // Combines key, title, value and options with factor 31, matching the fields
                // equals compares.
                return ((this.key.hashCode() * 31 + Integer.hashCode(this.title)) * 31 + this.value.hashCode()) * 31 + this.options.hashCode();
            }

            @Override
            public String toString() {
                return "MultiChoice(key=" + this.key + ", title=" + this.title + ", value=" + this.value + ", options=" + this.options + ")";
            }
        }

        /**
         * Like CustomActionItem, except that the subtitle is an Integer rather than a String.
         */
        final class NavigationItem implements Item {
            private final String key;
            private final int title;
            private final Integer subtitle;
            private final Integer icon;

            public NavigationItem(String key, int title, Integer subtitle, Integer icon) {
                Intrinsics.checkNotNullParameter(key, "key");
                this.key = key;
                this.title = title;
                this.subtitle = subtitle;
                this.icon = icon;
            }

            /**
             * Bit 4 defaults subtitle and bit 8 defaults icon to null; key and title always come
             * from the arguments.
             */
            public NavigationItem(String key, int title, Integer subtitle, Integer icon, int defaultsMask, DefaultConstructorMarker marker) {
                this(key, title, (defaultsMask & 4) != 0 ? null : subtitle, (defaultsMask & 8) != 0 ? null : icon);
            }

            public final Integer getIcon() {
                return this.icon;
            }

            public final String getKey() {
                return this.key;
            }

            public final Integer getSubtitle() {
                return this.subtitle;
            }

            public final int getTitle() {
                return this.title;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof NavigationItem)) {
                    return false;
                }
                NavigationItem other = (NavigationItem) obj;
                if (!Intrinsics.areEqual(this.key, other.key)) {
                    return false;
                }
                if (this.title != other.title) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.subtitle, other.subtitle)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.icon, other.icon)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                int hashCode = (this.key.hashCode() * 31 + Integer.hashCode(this.title)) * 31;
                Integer num = this.subtitle;
                int hashCode2 = (hashCode + (num == null ? 0 : num.hashCode())) * 31;
                Integer num2 = this.icon;
                return hashCode2 + (num2 != null ? num2.hashCode() : 0);
            }

            @Override
            public String toString() {
                String str = this.key;
                int i = this.title;
                Integer num = this.subtitle;
                Integer num2 = this.icon;
                return "Navigation(key=" + str + ", title=" + i + ", subtitle=" + num + ", icon=" + num2 + ")";
            }
        }

        /**
         * Header row identified only by its title; two headers with the same title are
         * indistinguishable to DiffUtil.
         */
        final class SectionNameItem implements Item {
            private final int title;

            public SectionNameItem(int title) {
                this.title = title;
            }

            public final int getTitle() {
                return this.title;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SectionNameItem)) {
                    return false;
                }
                return this.title == ((SectionNameItem) obj).title;
            }

            @Override
            public int hashCode() {
                return Integer.hashCode(this.title);
            }

            @Override
            public String toString() {
                return "SectionName(title=" + this.title + ")";
            }
        }

        /**
         * Unlike the other rows, its title is a String, which is why SeekBarPayload can carry a
         * new title; min, max and value are passed to the cell unchanged.
         */
        final class SeekBarItem implements Item {
            private final String key;
            private final String title;
            private final int min;
            private final int max;
            private final int value;

            /**
             * Only key and title are null-checked; no ordering between min, value and max is
             * enforced here.
             */
            public SeekBarItem(String key, String title, int min, int max, int value) {
                Intrinsics.checkNotNullParameter(key, "key");
                Intrinsics.checkNotNullParameter(title, "title");
                this.key = key;
                this.title = title;
                this.min = min;
                this.max = max;
                this.value = value;
            }

            public final String getKey() {
                return this.key;
            }

            public final int getMax() {
                return this.max;
            }

            public final int getMin() {
                return this.min;
            }

            public final String getTitle() {
                return this.title;
            }

            public final int getValue() {
                return this.value;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SeekBarItem)) {
                    return false;
                }
                SeekBarItem other = (SeekBarItem) obj;
                if (!Intrinsics.areEqual(this.key, other.key)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.title, other.title)) {
                    return false;
                }
                if (this.min != other.min) {
                    return false;
                }
                if (this.max != other.max) {
                    return false;
                }
                return this.value == other.value;
            }

            @Override
            public int hashCode() {
                // Folds all five fields with factor 31 in the order equals compares them.
                return (((this.key.hashCode() * 31 + this.title.hashCode()) * 31 + Integer.hashCode(this.min)) * 31 + Integer.hashCode(this.max)) * 31
                        + Integer.hashCode(this.value);
            }

            @Override
            public String toString() {
                return "SeekBar(key=" + this.key + ", title=" + this.title + ", min=" + this.min + ", max=" + this.max + ", value=" + this.value + ")";
            }
        }

        /**
         * Toggle row; only isChecked travels as a payload, so a change to title or subtitle with
         * the same checked state gets a full rebind.
         */
        final class SwitchItem implements Item {
            private final String key;
            private final int title;
            private final Integer subtitle;
            private final boolean isChecked;

            public SwitchItem(String key, int title, Integer subtitle, boolean isChecked) {
                Intrinsics.checkNotNullParameter(key, "key");
                this.key = key;
                this.title = title;
                this.subtitle = subtitle;
                this.isChecked = isChecked;
            }

            /**
             * Bit 4 defaults subtitle to null and no other bit is read: key, title and isChecked
             * always come from the arguments.
             */
            public SwitchItem(String key, int title, Integer subtitle, boolean isChecked, int defaultsMask, DefaultConstructorMarker marker) {
                this(key, title, (defaultsMask & 4) != 0 ? null : subtitle, isChecked);
            }

            public final String getKey() {
                return this.key;
            }

            public final Integer getSubtitle() {
                return this.subtitle;
            }

            public final int getTitle() {
                return this.title;
            }

            public final boolean isChecked() {
                return this.isChecked;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SwitchItem)) {
                    return false;
                }
                SwitchItem other = (SwitchItem) obj;
                if (!Intrinsics.areEqual(this.key, other.key)) {
                    return false;
                }
                if (this.title != other.title) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.subtitle, other.subtitle)) {
                    return false;
                }
                return this.isChecked == other.isChecked;
            }

            @Override
            public int hashCode() {
                int hashCode = (this.key.hashCode() * 31 + Integer.hashCode(this.title)) * 31;
                Integer num = this.subtitle;
                return (hashCode + (num == null ? 0 : num.hashCode())) * 31 + Boolean.hashCode(this.isChecked);
            }

            @Override
            public String toString() {
                String str = this.key;
                int i = this.title;
                Integer num = this.subtitle;
                boolean z = this.isChecked;
                return "Switch(key=" + str + ", title=" + i + ", subtitle=" + num + ", isChecked=" + z + ")";
            }
        }
    }
}
