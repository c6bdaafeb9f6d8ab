/*
 * Binds the player screen, whose root is a MaterialCardView rather than the ConstraintLayout used
 * by the other screen bindings. inflate inflates LayoutIds.player_screen and passes the root to
 * bind, which walks the ids in a fixed order. Required lookups record their id and abort on null.
 * Optional lookups (time text, seek bar, chapter icon, info card, info text, loading animation,
 * controls group, spacer) are stored even when null. The root is stored twice, as root and as
 * cardContainer, so both refer to one object. bind either returns a full instance or throws,
 * naming the first missing required view.
 */
package app.binding;

import mainres.BookmarkMenuIds;
import mainres.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import eu.eltator.ab.player.ui_base.buttons.PlayPauseButton;
import eu.eltator.ab.player.ui_element_playback_seekbar.PlaybackSeekBar;
import eu.eltator.ab.player.ui_main.ui.features.player.buttons.TakeBookmarkButton;

public final class PlayerScreenBinding implements ViewBinding {
  /**
   * The same object as cardContainer. getRoot returns it typed as MaterialCardView.
   */
  private final MaterialCardView root;

  /**
   * guideline1 through guideline8 are all required, so bind rejects any layout that lacks even one
   * of them.
   */
  public final Guideline guideline1;

  public final Guideline guideline2;

  public final Guideline guideline3;

  public final Guideline guideline4;

  public final Guideline guideline5;

  public final Guideline guideline6;

  public final Guideline guideline7;

  public final Guideline guideline8;

  /**
   * Not found by id: bind casts the root itself into this field, so it is always the same object
   * getRoot returns.
   */
  public final MaterialCardView cardContainer;

  public final ImageView coverImage;

  public final ImageView thumbImage;

  public final Group artGroup;

  /**
   * timeText, seekBar and chapterIcon may be null because bind accepts their absence. Check them
   * before use.
   */
  public final TextView timeText;

  public final PlaybackSeekBar seekBar;

  public final ImageView chapterIcon;

  public final TextView chapterText;

  public final Group bookmarkGroup;

  /**
   * It has the same PlaybackSeekBar type as seekBar but, unlike it, is required.
   */
  public final PlaybackSeekBar volumeSeekBar;

  public final TextView volumeText;

  /**
   * bookmarkButton, bookmarkButtonLarge and bookmarkButtonSmall are each required, so a layout
   * must contain all three for bind to succeed.
   */
  public final TakeBookmarkButton bookmarkButton;

  public final TakeBookmarkButton bookmarkButtonLarge;

  public final TakeBookmarkButton bookmarkButtonSmall;

  /**
   * infoCard, infoText and loadingAnimation may be null when the layout omits them.
   */
  public final MaterialCardView infoCard;

  public final TextView infoText;

  public final LottieAnimationView loadingAnimation;

  public final PlayPauseButton playPauseButton;

  public final TextView speedText;

  public final ImageButton speedButton;

  public final TextView sleepText;

  public final ImageButton sleepButton;

  public final TextView repeatText;

  public final ImageButton repeatButton;

  public final TextView shuffleText;

  public final ImageButton shuffleButton;

  public final TextView queueText;

  public final ImageButton queueButton;

  public final MaterialToolbar toolbar;

  public final AppBarLayout appBar;

  /**
   * May be null, since bind does not require player_controls_group.
   */
  public final Group controlsGroup;

  public final ImageButton closeButton;

  /**
   * May be null, since bind does not require player_spacer.
   */
  public final Space spacer;

  private PlayerScreenBinding(MaterialCardView root, Guideline guideline1,
      Guideline guideline2, Guideline guideline3, Guideline guideline4,
      Guideline guideline5, Guideline guideline6, Guideline guideline7,
      Guideline guideline8, MaterialCardView cardContainer,
      ImageView coverImage, ImageView thumbImage, Group artGroup,
      TextView timeText, PlaybackSeekBar seekBar, ImageView chapterIcon,
      TextView chapterText, Group bookmarkGroup,
      PlaybackSeekBar volumeSeekBar, TextView volumeText,
      TakeBookmarkButton bookmarkButton, TakeBookmarkButton bookmarkButtonLarge,
      TakeBookmarkButton bookmarkButtonSmall, MaterialCardView infoCard,
      TextView infoText, LottieAnimationView loadingAnimation,
      PlayPauseButton playPauseButton, TextView speedText,
      ImageButton speedButton, TextView sleepText,
      ImageButton sleepButton, TextView repeatText,
      ImageButton repeatButton, TextView shuffleText,
      ImageButton shuffleButton, TextView queueText,
      ImageButton queueButton, MaterialToolbar toolbar,
      AppBarLayout appBar, Group controlsGroup,
      ImageButton closeButton, Space spacer) {
    this.root = root;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.cardContainer = cardContainer;
    this.coverImage = coverImage;
    this.thumbImage = thumbImage;
    this.artGroup = artGroup;
    this.timeText = timeText;
    this.seekBar = seekBar;
    this.chapterIcon = chapterIcon;
    this.chapterText = chapterText;
    this.bookmarkGroup = bookmarkGroup;
    this.volumeSeekBar = volumeSeekBar;
    this.volumeText = volumeText;
    this.bookmarkButton = bookmarkButton;
    this.bookmarkButtonLarge = bookmarkButtonLarge;
    this.bookmarkButtonSmall = bookmarkButtonSmall;
    this.infoCard = infoCard;
    this.infoText = infoText;
    this.loadingAnimation = loadingAnimation;
    this.playPauseButton = playPauseButton;
    this.speedText = speedText;
    this.speedButton = speedButton;
    this.sleepText = sleepText;
    this.sleepButton = sleepButton;
    this.repeatText = repeatText;
    this.repeatButton = repeatButton;
    this.shuffleText = shuffleText;
    this.shuffleButton = shuffleButton;
    this.queueText = queueText;
    this.queueButton = queueButton;
    this.toolbar = toolbar;
    this.appBar = appBar;
    this.controlsGroup = controlsGroup;
    this.closeButton = closeButton;
    this.spacer = spacer;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  public static PlayerScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards. This requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.player_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerScreenBinding bind(View rootView) {
    int id;
    // id always holds the last required id looked up. Optional lookups pass their constant
    // directly and leave id alone, so the exception after the block can only name a required view.
    missingId: {
      id = BookmarkMenuIds.player_guideline1;
      // The generic result is cast to Guideline on assignment. A view of another class under this
      // id therefore throws ClassCastException rather than breaking out.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a MaterialCardView fails with
      // ClassCastException only after all eight guidelines were found, and before any later view
      // is checked.
      MaterialCardView cardContainer = (MaterialCardView) rootView;

      id = BookmarkMenuIds.player_cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_thumb_image;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_art_group;
      Group artGroup = ViewBindings.findChildViewById(rootView, id);
      if (artGroup == null) {
        break missingId;
      }

      // Optional views, may be absent in some layout variants
      TextView timeText = ViewBindings.findChildViewById(rootView, BookmarkMenuIds.player_time_text);

      // Stored as-is, even if null. No break follows these optional lookups, so id still holds
      // player_art_group until the next required step reassigns it.
      PlaybackSeekBar seekBar = ViewBindings.findChildViewById(rootView, BookmarkMenuIds.player_seek_bar);

      ImageView chapterIcon = ViewBindings.findChildViewById(rootView, BookmarkMenuIds.player_chapter_icon);

      // Required even though chapterIcon is optional, so bind accepts a layout that has chapter
      // text but no chapter icon.
      id = BookmarkMenuIds.player_chapter_text;
      TextView chapterText = ViewBindings.findChildViewById(rootView, id);
      if (chapterText == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_bookmark_group;
      Group bookmarkGroup = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkGroup == null) {
        break missingId;
      }

      // The volume bar and its label are both required, unlike the playback seekBar and timeText.
      id = BookmarkMenuIds.player_volume_seek_bar;
      PlaybackSeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_volume_text;
      TextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }

      // From here the three bookmark buttons are checked one after another. If several are
      // missing, the regular size is reported before the large one, and the large before the
      // small.
      id = BookmarkMenuIds.player_bookmark_button;
      TakeBookmarkButton bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_bookmark_button_large;
      TakeBookmarkButton bookmarkButtonLarge = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButtonLarge == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_bookmark_button_small;
      TakeBookmarkButton bookmarkButtonSmall = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButtonSmall == null) {
        break missingId;
      }

      // infoCard, infoText and loadingAnimation are fetched with no null check. Their absence
      // neither stops binding nor changes the id the exception would report.
      MaterialCardView infoCard = ViewBindings.findChildViewById(rootView, BookmarkMenuIds.player_info_card);

      TextView infoText = ViewBindings.findChildViewById(rootView, BookmarkMenuIds.player_info_text);

      LottieAnimationView loadingAnimation =
          ViewBindings.findChildViewById(rootView, BookmarkMenuIds.player_loading_animation);

      // The required pattern resumes here. The order of these checks, not the order of views in
      // the layout, decides which missing id is reported first.
      id = BookmarkMenuIds.player_play_pause_button;
      PlayPauseButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      // Each of the speed, sleep, repeat, shuffle and queue controls needs both its text and its
      // button. The text is checked before the button in each pair.
      id = BookmarkMenuIds.player_speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_speed_button;
      ImageButton speedButton = ViewBindings.findChildViewById(rootView, id);
      if (speedButton == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_sleep_text;
      TextView sleepText = ViewBindings.findChildViewById(rootView, id);
      if (sleepText == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_sleep_button;
      ImageButton sleepButton = ViewBindings.findChildViewById(rootView, id);
      if (sleepButton == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_repeat_text;
      TextView repeatText = ViewBindings.findChildViewById(rootView, id);
      if (repeatText == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_repeat_button;
      ImageButton repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_shuffle_text;
      TextView shuffleText = ViewBindings.findChildViewById(rootView, id);
      if (shuffleText == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_shuffle_button;
      ImageButton shuffleButton = ViewBindings.findChildViewById(rootView, id);
      if (shuffleButton == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_queue_text;
      TextView queueText = ViewBindings.findChildViewById(rootView, id);
      if (queueText == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_queue_button;
      ImageButton queueButton = ViewBindings.findChildViewById(rootView, id);
      if (queueButton == null) {
        break missingId;
      }

      id = BookmarkMenuIds.player_toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the same BookmarkMenuIds.app_bar constant that the detail and library bindings
      // require.
      id = BookmarkMenuIds.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Fetched without updating id, so a missing controls group can never be the view named in
      // the exception.
      Group controlsGroup = ViewBindings.findChildViewById(rootView, BookmarkMenuIds.player_controls_group);

      id = BookmarkMenuIds.player_close_button;
      // closeButton is the last required lookup. A layout missing only this view still fails,
      // after every earlier lookup has run.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      Space spacer = ViewBindings.findChildViewById(rootView, BookmarkMenuIds.player_spacer);

      // cardContainer is passed twice: once as the root argument and once as the cardContainer
      // field. Both end up holding the same card.
      return new PlayerScreenBinding(cardContainer, guideline1, guideline2,
          guideline3, guideline4, guideline5, guideline6, guideline7, guideline8,
          cardContainer, coverImage, thumbImage, artGroup, timeText, seekBar,
          chapterIcon, chapterText, bookmarkGroup, volumeSeekBar, volumeText, bookmarkButton,
          bookmarkButtonLarge, bookmarkButtonSmall, infoCard, infoText, loadingAnimation,
          playPauseButton, speedText, speedButton, sleepText, sleepButton, repeatText, repeatButton,
          shuffleText, shuffleButton, queueText, queueButton, toolbar, appBar, controlsGroup,
          closeButton, spacer);
    }
    // Reached only through a break. getResourceName turns the recorded id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
