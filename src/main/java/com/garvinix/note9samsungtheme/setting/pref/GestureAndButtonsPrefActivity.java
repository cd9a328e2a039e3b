/*
 * Hosts the gesture and button settings screen: onCreate inflates the preference XML, tints the
 * status bar and attaches a click listener to each gesture preference, while updateSummaries and
 * applySummary turn each stored action number into a summary line. The two screen-off checkboxes
 * go through a device-admin request whose outcome returns through onActivityResult under request
 * codes 1001 and 1002, and shortcut picks return under code 7. The listener classes reach back
 * into the package-visible checkbox fields, disableDeviceAdmin and adminRequestAllowed, so those
 * are state shared between this activity and them. onResume re-reads the stored actions so the
 * summaries follow changes made while the screen was in the background.
 */
package com.garvinix.note9samsungtheme.setting.pref;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.garvinix.note9samsungtheme.DeviceAdminHomeButtonReceiver;
import com.garvinix.note9samsungtheme.Launcher;
import com.garvinix.note9samsungtheme.LauncherSetting;
import com.garvinix.note9samsungtheme.R;
import com.garvinix.note9samsungtheme.gesture.AppChooserActivity;
import com.garvinix.note9samsungtheme.setting.prefs.SettingsStore;
import com.garvinix.note9samsungtheme.util.AnalyticsLogger;
import com.garvinix.note9samsungtheme.util.GestureActions;

import java.net.URISyntaxException;

public class GestureAndButtonsPrefActivity extends PreferenceActivity
{
  /**
   * Gate for new admin requests: setDeviceAdminActive clears it when removing admin and posts an
   * AdminRequestRunnable one second later. Enable requests made while it is false are dropped
   * without a prompt.
   */
  boolean adminRequestAllowed = true;
  private Preference desktopDoubleTapPref;
  /**
   * Package-visible, like homeButtonScreenOffPref, so the screen-off click listeners can read each
   * other's box and reset their own; null after onDestroy.
   */
  CheckBoxPreference desktopDoubleTapScreenOffPref;
  /**
   * Decides whether the pinch, two-finger and desktop double-tap summaries are filled in, and
   * whether onPreferenceTreeClick passes extra-gesture clicks to LauncherSetting. onCreate sets it
   * before updateSummaries first runs.
   */
  private boolean extraGesturesEnabled = false;
  /**
   * Admin receiver component used for both the add request and the removal; reset to null after
   * removal.
   */
  private ComponentName adminComponent;
  CheckBoxPreference homeButtonScreenOffPref;
  private Preference longPressMenuPref;
  private Preference pinchInPref;
  private Preference pinchOutPref;
  private Preference swipeDownPref;
  private Preference swipeUpPref;
  private Preference twoFingersDownPref;
  private Preference twoFingersRotateCcwPref;
  private Preference twoFingersRotateCwPref;
  private Preference twoFingersUpPref;
  /** The gesture whose shortcut the shortcut picker is choosing (action 7). */
  private Preference shortcutPreference;

  /**
   * Opens this screen from any context and records an analytics event for the start.
   */
  public static void start(Context context)
  {
    context.startActivity(new Intent(context, GestureAndButtonsPrefActivity.class));
    AnalyticsLogger.logEvent("StartPrefActivity", "GestureAndButtonsPrefActivity", "label");
  }

  private void updateSummaries()
  {
    // Action numbers index this array directly, so a stored action 3 shows actionNames[3], and a
    // stored action must be below the array's length.
    String[] actionNames = getResources().getStringArray(R.array.pref_guesture_values);
    // A preference may be missing from the XML, hence the null checks. The extra gestures are also
    // skipped unless extraGesturesEnabled is set, which leaves their XML summaries in place.
    if (swipeDownPref != null)
      applySummary(SettingsStore.getSwipeDownAction(this), "pref_guesture_swipe_down_string", swipeDownPref, actionNames);
    if (swipeUpPref != null)
      applySummary(SettingsStore.getSwipeUpAction(this), "pref_guesture_swipe_up_string", swipeUpPref, actionNames);
    if ((extraGesturesEnabled) && (pinchInPref != null))
      applySummary(SettingsStore.getPinchInAction(this), "pref_guesture_pinch_in_string", pinchInPref, actionNames);
    if ((extraGesturesEnabled) && (pinchOutPref != null))
      applySummary(SettingsStore.getPinchOutAction(this), "pref_guesture_pinch_out_string", pinchOutPref, actionNames);
    if ((extraGesturesEnabled) && (desktopDoubleTapPref != null))
      applySummary(SettingsStore.getDesktopDoubleTapAction(this), "pref_guesture_desktop_double_tap_string", desktopDoubleTapPref, actionNames);
    if (longPressMenuPref != null)
      applySummary(SettingsStore.getLongPressMenuAction(this), "pref_guesture_long_press_menu_button_string", longPressMenuPref, actionNames);
    if ((extraGesturesEnabled) && (twoFingersUpPref != null))
      applySummary(SettingsStore.getTwoFingersUpAction(this), "pref_guesture_two_fingers_up_string", twoFingersUpPref, actionNames);
    if ((extraGesturesEnabled) && (twoFingersDownPref != null))
      applySummary(SettingsStore.getTwoFingersDownAction(this), "pref_guesture_two_fingers_down_string", twoFingersDownPref, actionNames);
    if ((extraGesturesEnabled) && (twoFingersRotateCcwPref != null))
      applySummary(SettingsStore.getTwoFingersRotateCcwAction(this), "pref_guesture_two_fingers_rotate_ccw_string", twoFingersRotateCcwPref, actionNames);
    if ((extraGesturesEnabled) && (twoFingersRotateCwPref != null))
      applySummary(SettingsStore.getTwoFingersRotateCwAction(this), "pref_guesture_two_fingers_rotate_cw_string", twoFingersRotateCwPref, actionNames);
  }

  // Action 6 takes its summary from the stored string, action 7 from the stored shortcut's name
  private void applySummary(int action, String stringKey, Preference preference, String[] actionNames)
  {
    // Action 6 keeps a semicolon-separated string under stringKey, and its third field is shown; a
    // null split leaves the summary unchanged.
    if (action == 6)
    {
      String[] parts = GestureActions.splitBySemicolon(SettingsStore.getGestureString(this, stringKey));
      if (parts != null)
        preference.setSummary(parts[2]);
    }
    else if (action == 7)
    {
        // The shortcut URI is looked up by the preference key, not by stringKey.
        String shortcutUri = SettingsStore.getGestureShortcutUri(this, preference.getKey());
        CharSequence summary;
      try
      {
        // A URI that does not parse, or one without a name extra, falls back to the generic label
        // for action 7.
        Intent intent = Intent.parseUri(shortcutUri, 0);
        String shortcutName = intent.getStringExtra("shortcut_extra_name");
        if (shortcutName != null)
          summary = shortcutName;
        else
          summary = actionNames[action];
      }
      catch (URISyntaxException e)
      {
        summary = actionNames[action];
      }
      preference.setSummary(summary);
    }
    else
    {
      // Every other action uses its label straight from the array.
      preference.setSummary(actionNames[action]);
    }
  }

  /**
   * Starts AppChooserActivity with the gesture's preference key; onResume refreshes the summary
   * once this screen is back in front.
   */
  protected final void openAppChooser(Preference preference)
  {
    AppChooserActivity.start(this, preference.getKey());
  }

  /**
   * Opens the system's shortcut picker for the gesture of the preference; the shortcut it gives
   * becomes the gesture's action 7 in onActivityResult.
   */
  public final void pickShortcut(Preference preference)
  {
    // Remembered so the result under request code 7 knows which preference to update; a second
    // pick before the first returns replaces it.
    shortcutPreference = preference;
    startActivityForResult(new Intent(Intent.ACTION_CREATE_SHORTCUT), 7);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // 1001 and 1002 are the request codes passed with the device-admin prompt from the two
    // screen-off warnings, 7 the one of the shortcut picker.
    switch (requestCode)
    {
    // Unknown request codes end here. Only 1002 leaves the switch and reaches the check below,
    // because its case is empty.
    default:
      return;
    // The picked shortcut's intent URI, with its name, goes under the key plus "_intent"; a
    // cancelled pick keeps the old action.
    case 7:
      if (resultCode == Activity.RESULT_OK && data != null)
      {
        // EXTRA_SHORTCUT_INTENT holds the shortcut's launch intent and EXTRA_SHORTCUT_NAME its
        // label. The label is stored inside the intent so that applySummary can read it back from
        // the URI alone.
        Intent shortcut = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        shortcut.putExtra("shortcut_extra_name", data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        SettingsStore.setValue(this, shortcutPreference.getKey() + SettingsStore.INTENT_SUFFIX, shortcut.toUri(0));
        // The action is stored as the string "7" under the bare key, beside the URI under the
        // suffixed key.
        SettingsStore.setValue(this, shortcutPreference.getKey(), "7");
        // stringKey is only read for action 6, so null is passed here.
        applySummary(7, null, shortcutPreference, getResources().getStringArray(R.array.pref_guesture_values));
      }
      return;
    case 1001:
      // A granted admin for the home-button feature checks again the box that its listener
      // unchecked when the warning appeared.
      if (resultCode == Activity.RESULT_OK)
        homeButtonScreenOffPref.setChecked(true);
      return;
    case 1002:
    }
    // Reached only through case 1002: the desktop double-tap box is checked again once admin is
    // granted, and any other result leaves it unchecked.
    if (resultCode == Activity.RESULT_OK)
    {
      desktopDoubleTapScreenOffPref.setChecked(true);
      return;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Launcher.LoadAds("GestureAndButton");
    // Must come before the findPreference calls below, which return null for keys not yet
    // inflated.
    addPreferencesFromResource(R.xml.pref_gesture);
    Window window = getWindow();
    int statusBarHeight;
    // From Lollipop on, the window paints its own status bar background, so the color is set
    // directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
    {
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getWindow().setStatusBarColor(getResources().getColor(R.color.primary_dark));
    }
    else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP))
    {
      // Translucent status bar with a colored view underneath it
      ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      statusBarHeight = 0;
      // The platform's status_bar_height dimension gives the bar's size. If the identifier is not
      // found it is 0, and the height stays 0.
      int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
      if (resourceId > 0)
          statusBarHeight = getResources().getDimensionPixelSize(resourceId);
      View childView = contentView.getChildAt(0);
      if (childView != null)
      {
          FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)childView.getLayoutParams();
        // Pushes the content below the translucent bar; for example, a 0px top margin with a 72px
        // bar becomes 72px. A child whose margin already reaches the bar height, or whose height
        // equals it, is left alone.
        if ((layoutParams != null) && (layoutParams.topMargin < statusBarHeight) && (layoutParams.height != statusBarHeight))
        {
          ViewCompat.setFitsSystemWindows(childView, false);
          layoutParams.topMargin += statusBarHeight;
          childView.setLayoutParams(layoutParams);
        }
      }
      View firstChild = contentView.getChildAt(0);
      // If the first child is not already a bar-sized view, a new view of the bar's height and
      // color is inserted at index 0 under the translucent bar; otherwise that child is only
      // recolored.
      if ((firstChild == null) || (firstChild.getLayoutParams() == null) || (firstChild.getLayoutParams().height != statusBarHeight))
      {
        View statusBarView = new View(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.primary_dark));
        contentView.addView(statusBarView, 0, params);
      }
      else
      {
        firstChild.setBackgroundColor(ContextCompat.getColor(this, R.color.primary_dark));
      }
    }

    // Keys must match those in R.xml.pref_gesture; a key absent there yields null, and no listener
    // is set.
    swipeDownPref = findPreference("pref_guesture_swipe_down");
    if (swipeDownPref != null)
      this.swipeDownPref.setOnPreferenceClickListener(new SwipeDownClickListener(this));
    this.swipeUpPref = findPreference("pref_guesture_swipe_up");
    if (this.swipeUpPref != null)
      this.swipeUpPref.setOnPreferenceClickListener(new SwipeUpClickListener(this));
    this.pinchInPref = findPreference("pref_guesture_pinch_in");
    if (this.pinchInPref != null)
      this.pinchInPref.setOnPreferenceClickListener(new PinchInClickListener(this));
    this.pinchOutPref = findPreference("pref_guesture_pinch_out");
    if (this.pinchOutPref != null)
      this.pinchOutPref.setOnPreferenceClickListener(new PinchOutClickListener(this));
    this.desktopDoubleTapPref = findPreference("pref_guesture_desktop_double_tap");
    if (this.desktopDoubleTapPref != null)
      this.desktopDoubleTapPref.setOnPreferenceClickListener(new DesktopDoubleTapClickListener(this));
    this.twoFingersUpPref = findPreference("pref_guesture_two_fingers_up");
    if (this.twoFingersUpPref != null)
      this.twoFingersUpPref.setOnPreferenceClickListener(new TwoFingersUpClickListener(this));
    this.twoFingersDownPref = findPreference("pref_guesture_two_fingers_down");
    if (this.twoFingersDownPref != null)
      this.twoFingersDownPref.setOnPreferenceClickListener(new TwoFingersDownClickListener(this));
    this.twoFingersRotateCcwPref = findPreference("pref_guesture_two_fingers_rotate_ccw");
    if (this.twoFingersRotateCcwPref != null)
      this.twoFingersRotateCcwPref.setOnPreferenceClickListener(new TwoFingersRotateCcwClickListener(this));
    this.twoFingersRotateCwPref = findPreference("pref_guesture_two_fingers_rotate_cw");
    if (this.twoFingersRotateCwPref != null)
      this.twoFingersRotateCwPref.setOnPreferenceClickListener(new TwoFingersRotateCwClickListener(this));
    this.longPressMenuPref = findPreference("pref_guesture_long_press_menu_button");
    if (this.longPressMenuPref != null)
      this.longPressMenuPref.setOnPreferenceClickListener(new LongPressMenuClickListener(this));
    this.homeButtonScreenOffPref = ((CheckBoxPreference)findPreference("pref_guesture_home_button_to_turn_off_screen"));
    if (this.homeButtonScreenOffPref != null)
      this.homeButtonScreenOffPref.setOnPreferenceClickListener(new HomeButtonScreenOffClickListener(this));
    this.desktopDoubleTapScreenOffPref = ((CheckBoxPreference)findPreference("pref_guesture_desktop_double_tap_to_turn_off_screen"));
    if (this.desktopDoubleTapScreenOffPref != null)
      this.desktopDoubleTapScreenOffPref.setOnPreferenceClickListener(new DesktopDoubleTapScreenOffClickListener(this));
    // A preference holds a single click listener, so from here on each preference is looked up
    // again and its earlier listener is replaced. These later listeners are the ones that clicks
    // reach.
    homeButtonScreenOffPref = (CheckBoxPreference) findPreference("pref_guesture_home_button_to_turn_off_screen");
    if (homeButtonScreenOffPref != null)
        homeButtonScreenOffPref.setOnPreferenceClickListener(new HomeButtonScreenOffLogClickListener(this));
    desktopDoubleTapScreenOffPref = (CheckBoxPreference) findPreference("pref_guesture_desktop_double_tap_to_turn_off_screen");
    if (desktopDoubleTapScreenOffPref != null)
        desktopDoubleTapScreenOffPref.setOnPreferenceClickListener(new DesktopDoubleTapScreenOffLogClickListener(this));

    swipeDownPref = findPreference("pref_guesture_swipe_down");
    if (swipeDownPref != null)
        swipeDownPref.setOnPreferenceClickListener(new SwipeDownLauncherClickListener(this));
    swipeUpPref = findPreference("pref_guesture_swipe_up");
    if (swipeUpPref != null)
        swipeUpPref.setOnPreferenceClickListener(new SwipeUpLauncherClickListener(this));
    pinchInPref = findPreference("pref_guesture_pinch_in");
    if (pinchInPref != null)
        pinchInPref.setOnPreferenceClickListener(new PinchInLauncherClickListener(this));
    pinchOutPref = findPreference("pref_guesture_pinch_out");
    if (pinchOutPref != null)
        pinchOutPref.setOnPreferenceClickListener(new PinchOutLauncherClickListener(this));
    desktopDoubleTapPref = findPreference("pref_guesture_desktop_double_tap");
    if (desktopDoubleTapPref != null)
        desktopDoubleTapPref.setOnPreferenceClickListener(new DesktopDoubleTapLauncherClickListener(this));
    twoFingersUpPref = findPreference("pref_guesture_two_fingers_up");
    if (twoFingersUpPref != null)
        twoFingersUpPref.setOnPreferenceClickListener(new TwoFingersUpLauncherClickListener(this));
    twoFingersDownPref = findPreference("pref_guesture_two_fingers_down");
    if (twoFingersDownPref != null)
        twoFingersDownPref.setOnPreferenceClickListener(new TwoFingersDownLauncherClickListener(this));
    twoFingersRotateCcwPref = findPreference("pref_guesture_two_fingers_rotate_ccw");
    if (twoFingersRotateCcwPref != null)
        twoFingersRotateCcwPref.setOnPreferenceClickListener(new TwoFingersRotateCcwLauncherClickListener(this));
    twoFingersRotateCwPref = findPreference("pref_guesture_two_fingers_rotate_cw");
    if (twoFingersRotateCwPref != null)
        twoFingersRotateCwPref.setOnPreferenceClickListener(new TwoFingersRotateCwLauncherClickListener(this));
    longPressMenuPref = findPreference("pref_guesture_long_press_menu_button");
    if (longPressMenuPref != null)
        longPressMenuPref.setOnPreferenceClickListener(new LongPressMenuLauncherClickListener(this));

    extraGesturesEnabled = true;

    // Locks the extra gesture preferences when they are not enabled
    if (!extraGesturesEnabled)
    {
      // The home-button screen-off box is unlocked when SettingsStore allows it and otherwise
      // shown with the locked layout, while the other extras are locked without condition.
      if (!SettingsStore.isHomeButtonScreenOffUnlocked(this))
      {
        if (SettingsStore.canUnlockHomeButtonScreenOff(this))
          SettingsStore.unlockHomeButtonScreenOff(this);
        else
        {
          homeButtonScreenOffPref.setLayoutResource(R.layout.locked_pref);
          configurePreference(homeButtonScreenOffPref);
        }
      }
      desktopDoubleTapScreenOffPref.setLayoutResource(R.layout.locked_pref);
      configurePreference(this.desktopDoubleTapScreenOffPref);

      pinchInPref.setLayoutResource(R.layout.locked_pref);
      configurePreference(pinchInPref);
      pinchOutPref.setLayoutResource(R.layout.locked_pref);
      configurePreference(pinchOutPref);
      desktopDoubleTapPref.setLayoutResource(R.layout.locked_pref);
      configurePreference(desktopDoubleTapPref);
      twoFingersUpPref.setLayoutResource(R.layout.locked_pref);
      configurePreference(twoFingersUpPref);
      twoFingersDownPref.setLayoutResource(R.layout.locked_pref);
      configurePreference(twoFingersDownPref);
      twoFingersRotateCcwPref.setLayoutResource(R.layout.locked_pref);
      configurePreference(twoFingersRotateCcwPref);
      twoFingersRotateCwPref.setLayoutResource(R.layout.locked_pref);
      configurePreference(twoFingersRotateCwPref);
    }

      // Runs after every listener and the flag are in place, so the first summaries match the
      // stored actions.
      updateSummaries();
  }

    @Override
    protected void onPause()
    {
      super.onPause();
    }

    @Override
    @Deprecated
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // Every tree click is recorded first.
        LauncherSetting.trackPreferenceTreeClick(preference);
        // Clicks on the screen-off boxes and the extra gestures also go to LauncherSetting by key,
        // but only while extraGesturesEnabled is set.
        if (extraGesturesEnabled && (preference == this.homeButtonScreenOffPref || preference == this.desktopDoubleTapScreenOffPref || preference == this.pinchInPref || preference == this.pinchOutPref || preference == this.desktopDoubleTapPref || preference == this.twoFingersUpPref || preference == this.twoFingersDownPref || preference == this.twoFingersRotateCcwPref || preference == this.twoFingersRotateCwPref)) {
            LauncherSetting.handleExtraGestureClick(preference.getKey());
    }
    return super.onPreferenceTreeClick(preferenceScreen, preference);

    }

    @Override
    protected void onResume(){
        super.onResume();
        // Re-reads the stored actions each time the screen comes back to the front, for instance
        // after the app chooser closes.
        updateSummaries();
    }

  synchronized void disableDeviceAdmin(Context context)
  {
    // The request code is ignored on the disable path.
    setDeviceAdminActive(context, false, -1);
  }

  final synchronized void setDeviceAdminActive(Context context, boolean enable, int requestCode)
  {
    // On the enable path, context must be an Activity, and the one whose onActivityResult should
    // receive requestCode, since the grant or refusal comes back there.
    if (enable)
    {
      // Any exception, including a failed cast, is swallowed and leaves the admin state unchanged.
      try
      {
        // While adminRequestAllowed is false, the request is dropped and the box stays unchecked.
        if (adminRequestAllowed)
        {
          adminComponent = new ComponentName(context.getApplicationContext(), DeviceAdminHomeButtonReceiver.class);
          Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
          intent.putExtra("android.app.extra.DEVICE_ADMIN", adminComponent);
          ((Activity)context).startActivityForResult(intent, requestCode);
        }
      }
      catch (Exception e) {}
    }
    else
    {
      try
      {
        // Blocks new admin prompts right after removal; the runnable posted below runs one second
        // later on the looper of the calling thread.
        adminRequestAllowed = false;
        // After a restart adminComponent is null; the admin granted before is the same component.
        if (adminComponent == null)
          adminComponent = new ComponentName(context.getApplicationContext(), DeviceAdminHomeButtonReceiver.class);
        ((DevicePolicyManager)context.getSystemService("device_policy")).removeActiveAdmin(adminComponent);
        adminComponent = null;
        new Handler().postDelayed(new AdminRequestRunnable(this), 1000L);
      }
      catch (Exception e) {}
    }
  }

  @Override
  protected void onDestroy()
  {
    // Releases the preference fields; listeners that read them after this would find null.
    super.onDestroy();
    this.swipeDownPref = null;
    this.swipeUpPref = null;
    this.pinchInPref = null;
    this.pinchOutPref = null;
    this.desktopDoubleTapPref = null;
    this.longPressMenuPref = null;
    this.twoFingersUpPref = null;
    this.twoFingersDownPref = null;
    this.twoFingersRotateCcwPref = null;
    this.twoFingersRotateCwPref = null;
    this.homeButtonScreenOffPref = null;
    this.desktopDoubleTapScreenOffPref = null;
  }

  private void configurePreference(Preference preference)
  {
    // Checkbox and dialog preferences are disabled outright, with the premium notice. Any other
    // preference stays enabled, but its click listener is replaced by
    // DisabledPreferenceClickListener.
    if (((preference instanceof CheckBoxPreference)) || ((preference instanceof DialogPreference)))
    {
      preference.setEnabled(false);
      preference.setSummary(R.string.requires_the_premium_version);
      return;
    }
    preference.setOnPreferenceClickListener(new DisabledPreferenceClickListener(this));
  }

  /**
   * Records a click by key through AnalyticsLogger; any exception is swallowed, so logging cannot
   * stop the click handling.
   */
  public static void logPreferenceClick(Preference preference ) {
        try {
            AnalyticsLogger.logEvent("KKSetting_onPreferenceClick", preference.getKey(), "label");
        } catch (Exception e) {
        }
  }
}
