/*
 * Wraps the main activity layout in an object whose fields point straight at its views, so callers
 * do not look up ids themselves. A caller gets an instance from inflate, which builds the view
 * tree from R.layout.activity_main and hands its root to bind, or calls bind on a tree that is
 * already built. bind looks up each required child by id in a fixed order and either builds the
 * object with every reference or throws at the first id it cannot find. After that the fields
 * never change, all point into the one tree returned by getRoot, and the object keeps no other
 * state.
 */
package co.ke.kingshub.joriken.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.ke.kingshub.joriken.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

/**
 * Holds one final reference per required view plus the root. An instance exists only when every
 * lookup in bind succeeded, so a caller never sees a partly filled binding. It keeps the views
 * reachable for as long as the binding itself is referenced.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private, and read only through getRoot. It is the same object as rootContainer, because bind
   * passes the cast root to both constructor slots.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adminTopBar;

  @NonNull
  public final LinearLayout appSectionHeader;

  @NonNull
  public final LinearLayout authGateHeader;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final ImageButton btnAdminRefresh;

  /**
   * Declared as a TextView rather than a button type, so click handling is set on a plain
   * TextView. The same applies to the other btnAdmin tab fields and to btnAuthToggle.
   */
  @NonNull
  public final TextView btnAdminSignOut;

  @NonNull
  public final TextView btnAdminTabClients;

  @NonNull
  public final TextView btnAdminTabDocs;

  @NonNull
  public final TextView btnAdminTabMore;

  @NonNull
  public final TextView btnAdminTabNotifications;

  @NonNull
  public final TextView btnAdminTabOverview;

  @NonNull
  public final TextView btnAdminTabPayments;

  @NonNull
  public final TextView btnAdminTabProjects;

  @NonNull
  public final TextView btnAdminTabRequests;

  @NonNull
  public final TextView btnAdminTabTelemetry;

  @NonNull
  public final TextView btnAuthToggle;

  @NonNull
  public final ImageButton btnAvatar;

  @NonNull
  public final ImageButton btnBell;

  @NonNull
  public final ImageButton btnHeaderBack;

  @NonNull
  public final ImageButton btnHeaderRefresh;

  @NonNull
  public final MaterialButton btnHeroStudio;

  @NonNull
  public final MaterialButton btnOpenStudio;

  @NonNull
  public final ImageButton btnSignOut;

  @NonNull
  public final MaterialButton btnUpgradeStudio;

  @NonNull
  public final MaterialButton btnViewProfile;

  @NonNull
  public final MaterialButton btnViewProjects;

  @NonNull
  public final LinearLayout dirChipsRow;

  /**
   * The only text input in the binding; it is found by id like the other views.
   */
  @NonNull
  public final EditText etServiceSearch;

  @NonNull
  public final LinearLayout heroHeader;

  @NonNull
  public final LinearLayout nativeAdminList;

  @NonNull
  public final ScrollView nativeAdminScroll;

  @NonNull
  public final LinearLayout nativeFeedList;

  @NonNull
  public final ScrollView nativeFeedScroll;

  @NonNull
  public final ScrollView nativeHomeScroll;

  @NonNull
  public final LinearLayout nativeServicesContainer;

  @NonNull
  public final LinearLayout offlineLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton retryButton;

  /**
   * Not found by id: bind casts the root view itself, so this and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LinearLayout servicesCardList;

  @NonNull
  public final LinearLayout splashLayout;

  @NonNull
  public final LinearLayout statDocs;

  @NonNull
  public final LinearLayout statProjects;

  @NonNull
  public final LinearLayout statServices;

  @NonNull
  public final LinearLayout statWallet;

  /**
   * The one androidx widget type among the fields; it is found the same way as the platform and
   * Material views.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialButton tileBrand;

  @NonNull
  public final MaterialButton tileBusiness;

  @NonNull
  public final MaterialButton tileCreative;

  @NonNull
  public final MaterialButton tileMarketing;

  @NonNull
  public final MaterialButton tileMedia;

  @NonNull
  public final MaterialButton tilePlans;

  @NonNull
  public final MaterialButton tileRequest;

  @NonNull
  public final MaterialButton tileStudio;

  @NonNull
  public final MaterialButton tileTech;

  @NonNull
  public final TextView tvAccountSub;

  @NonNull
  public final TextView tvAdminIdentity;

  @NonNull
  public final TextView tvBellBadge;

  @NonNull
  public final TextView tvDocStudioSub;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvStatDocs;

  @NonNull
  public final TextView tvStatDocsLabel;

  @NonNull
  public final TextView tvStatProjects;

  @NonNull
  public final TextView tvViewAllServices;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only path that builds an instance. The parameters follow the field
   * order. Many neighbours share a type, such as the run of TextViews or MaterialButtons, so
   * swapping two of them still compiles but wires the wrong view to a field.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adminTopBar,
      @NonNull LinearLayout appSectionHeader, @NonNull LinearLayout authGateHeader,
      @NonNull BottomNavigationView bottomNav, @NonNull ImageButton btnAdminRefresh,
      @NonNull TextView btnAdminSignOut, @NonNull TextView btnAdminTabClients,
      @NonNull TextView btnAdminTabDocs, @NonNull TextView btnAdminTabMore,
      @NonNull TextView btnAdminTabNotifications, @NonNull TextView btnAdminTabOverview,
      @NonNull TextView btnAdminTabPayments, @NonNull TextView btnAdminTabProjects,
      @NonNull TextView btnAdminTabRequests, @NonNull TextView btnAdminTabTelemetry,
      @NonNull TextView btnAuthToggle, @NonNull ImageButton btnAvatar, @NonNull ImageButton btnBell,
      @NonNull ImageButton btnHeaderBack, @NonNull ImageButton btnHeaderRefresh,
      @NonNull MaterialButton btnHeroStudio, @NonNull MaterialButton btnOpenStudio,
      @NonNull ImageButton btnSignOut, @NonNull MaterialButton btnUpgradeStudio,
      @NonNull MaterialButton btnViewProfile, @NonNull MaterialButton btnViewProjects,
      @NonNull LinearLayout dirChipsRow, @NonNull EditText etServiceSearch,
      @NonNull LinearLayout heroHeader, @NonNull LinearLayout nativeAdminList,
      @NonNull ScrollView nativeAdminScroll, @NonNull LinearLayout nativeFeedList,
      @NonNull ScrollView nativeFeedScroll, @NonNull ScrollView nativeHomeScroll,
      @NonNull LinearLayout nativeServicesContainer, @NonNull LinearLayout offlineLayout,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton retryButton,
      @NonNull LinearLayout rootContainer, @NonNull LinearLayout servicesCardList,
      @NonNull LinearLayout splashLayout, @NonNull LinearLayout statDocs,
      @NonNull LinearLayout statProjects, @NonNull LinearLayout statServices,
      @NonNull LinearLayout statWallet, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MaterialButton tileBrand, @NonNull MaterialButton tileBusiness,
      @NonNull MaterialButton tileCreative, @NonNull MaterialButton tileMarketing,
      @NonNull MaterialButton tileMedia, @NonNull MaterialButton tilePlans,
      @NonNull MaterialButton tileRequest, @NonNull MaterialButton tileStudio,
      @NonNull MaterialButton tileTech, @NonNull TextView tvAccountSub,
      @NonNull TextView tvAdminIdentity, @NonNull TextView tvBellBadge,
      @NonNull TextView tvDocStudioSub, @NonNull TextView tvSectionTitle,
      @NonNull TextView tvStatDocs, @NonNull TextView tvStatDocsLabel,
      @NonNull TextView tvStatProjects, @NonNull TextView tvViewAllServices,
      @NonNull TextView tvWelcome, @NonNull WebView webView) {
    // Stores the references exactly as passed, with no checks; the constructor relies on bind
    // having rejected nulls.
    this.rootView = rootView;
    this.adminTopBar = adminTopBar;
    this.appSectionHeader = appSectionHeader;
    this.authGateHeader = authGateHeader;
    this.bottomNav = bottomNav;
    this.btnAdminRefresh = btnAdminRefresh;
    this.btnAdminSignOut = btnAdminSignOut;
    this.btnAdminTabClients = btnAdminTabClients;
    this.btnAdminTabDocs = btnAdminTabDocs;
    this.btnAdminTabMore = btnAdminTabMore;
    this.btnAdminTabNotifications = btnAdminTabNotifications;
    this.btnAdminTabOverview = btnAdminTabOverview;
    this.btnAdminTabPayments = btnAdminTabPayments;
    this.btnAdminTabProjects = btnAdminTabProjects;
    this.btnAdminTabRequests = btnAdminTabRequests;
    this.btnAdminTabTelemetry = btnAdminTabTelemetry;
    this.btnAuthToggle = btnAuthToggle;
    this.btnAvatar = btnAvatar;
    this.btnBell = btnBell;
    this.btnHeaderBack = btnHeaderBack;
    this.btnHeaderRefresh = btnHeaderRefresh;
    this.btnHeroStudio = btnHeroStudio;
    this.btnOpenStudio = btnOpenStudio;
    this.btnSignOut = btnSignOut;
    this.btnUpgradeStudio = btnUpgradeStudio;
    this.btnViewProfile = btnViewProfile;
    this.btnViewProjects = btnViewProjects;
    this.dirChipsRow = dirChipsRow;
    this.etServiceSearch = etServiceSearch;
    this.heroHeader = heroHeader;
    this.nativeAdminList = nativeAdminList;
    this.nativeAdminScroll = nativeAdminScroll;
    this.nativeFeedList = nativeFeedList;
    this.nativeFeedScroll = nativeFeedScroll;
    this.nativeHomeScroll = nativeHomeScroll;
    this.nativeServicesContainer = nativeServicesContainer;
    this.offlineLayout = offlineLayout;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.rootContainer = rootContainer;
    this.servicesCardList = servicesCardList;
    this.splashLayout = splashLayout;
    this.statDocs = statDocs;
    this.statProjects = statProjects;
    this.statServices = statServices;
    this.statWallet = statWallet;
    this.swipeRefresh = swipeRefresh;
    this.tileBrand = tileBrand;
    this.tileBusiness = tileBusiness;
    this.tileCreative = tileCreative;
    this.tileMarketing = tileMarketing;
    this.tileMedia = tileMedia;
    this.tilePlans = tilePlans;
    this.tileRequest = tileRequest;
    this.tileStudio = tileStudio;
    this.tileTech = tileTech;
    this.tvAccountSub = tvAccountSub;
    this.tvAdminIdentity = tvAdminIdentity;
    this.tvBellBadge = tvBellBadge;
    this.tvDocStudioSub = tvDocStudioSub;
    this.tvSectionTitle = tvSectionTitle;
    this.tvStatDocs = tvStatDocs;
    this.tvStatDocsLabel = tvStatDocsLabel;
    this.tvStatProjects = tvStatProjects;
    this.tvViewAllServices = tvViewAllServices;
    this.tvWelcome = tvWelcome;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind. On the inflate path that is the layout's own root, not the
    // parent, whether or not it was attached.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. With no parent the inflater has nothing to build the root's
    // layout parameters from, and nothing is attached, so the caller must place getRoot() in a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when attachToParent is true. That way the inflater
    // returns the layout's root rather than the parent, which bind needs, while a non-null parent
    // still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching happens before bind, so if bind then throws for a missing view, the root stays
    // added to the parent. attachToParent true requires a non-null parent, since parent is
    // dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads finish here, so the same lookups and the same failure rule apply
    // whichever one is used.
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout, because it is cast twice. Lookups run in alphabetical
   * field order, and the root cast sits where rootContainer falls in that order. The method
   * returns a new binding on each call and does not cache one per view.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out of the block; id then holds the missing view's id.
    int id;
    missingId: {
      // The id is assigned before each lookup, not after, so the value left in id at a break is
      // the one whose lookup failed.
      id = R.id.adminTopBar;
      // findChildViewById is generic, and the result is cast to the variable's declared type. A
      // view that exists under this id but has an unrelated class therefore throws
      // ClassCastException here rather than taking the missing-view path.
      LinearLayout adminTopBar = ViewBindings.findChildViewById(rootView, id);
      if (adminTopBar == null) {
        break missingId;
      }

      id = R.id.appSectionHeader;
      LinearLayout appSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (appSectionHeader == null) {
        break missingId;
      }

      id = R.id.authGateHeader;
      LinearLayout authGateHeader = ViewBindings.findChildViewById(rootView, id);
      if (authGateHeader == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.btnAdminRefresh;
      ImageButton btnAdminRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnAdminRefresh == null) {
        break missingId;
      }

      id = R.id.btnAdminSignOut;
      TextView btnAdminSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnAdminSignOut == null) {
        break missingId;
      }

      id = R.id.btnAdminTabClients;
      TextView btnAdminTabClients = ViewBindings.findChildViewById(rootView, id);
      if (btnAdminTabClients == null) {
        break missingId;
      }

      id = R.id.btnAdminTabDocs;
      TextView btnAdminTabDocs = ViewBindings.findChildViewById(rootView, id);
      if (btnAdminTabDocs == null) {
        break missingId;
      }

      id = R.id.btnAdminTabMore;
      TextView btnAdminTabMore = ViewBindings.findChildViewById(rootView, id);
      if (btnAdminTabMore == null) {
        break missingId;
      }

      id = R.id.btnAdminTabNotifications;
      TextView btnAdminTabNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnAdminTabNotifications == null) {
        break missingId;
      }

      id = R.id.btnAdminTabOverview;
      TextView btnAdminTabOverview = ViewBindings.findChildViewById(rootView, id);
      if (btnAdminTabOverview == null) {
        break missingId;
      }

      id = R.id.btnAdminTabPayments;
      TextView btnAdminTabPayments = ViewBindings.findChildViewById(rootView, id);
      if (btnAdminTabPayments == null) {
        break missingId;
      }

      id = R.id.btnAdminTabProjects;
      TextView btnAdminTabProjects = ViewBindings.findChildViewById(rootView, id);
      if (btnAdminTabProjects == null) {
        break missingId;
      }

      id = R.id.btnAdminTabRequests;
      TextView btnAdminTabRequests = ViewBindings.findChildViewById(rootView, id);
      if (btnAdminTabRequests == null) {
        break missingId;
      }

      id = R.id.btnAdminTabTelemetry;
      TextView btnAdminTabTelemetry = ViewBindings.findChildViewById(rootView, id);
      if (btnAdminTabTelemetry == null) {
        break missingId;
      }

      id = R.id.btnAuthToggle;
      TextView btnAuthToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthToggle == null) {
        break missingId;
      }

      id = R.id.btnAvatar;
      ImageButton btnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnAvatar == null) {
        break missingId;
      }

      // Example: if the layout has no btnBell, the 17 lookups before it succeed, id is left at
      // R.id.btnBell, and the exception message names that entry rather than any later one.
      id = R.id.btnBell;
      ImageButton btnBell = ViewBindings.findChildViewById(rootView, id);
      if (btnBell == null) {
        break missingId;
      }

      id = R.id.btnHeaderBack;
      ImageButton btnHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderBack == null) {
        break missingId;
      }

      id = R.id.btnHeaderRefresh;
      ImageButton btnHeaderRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnHeaderRefresh == null) {
        break missingId;
      }

      id = R.id.btnHeroStudio;
      MaterialButton btnHeroStudio = ViewBindings.findChildViewById(rootView, id);
      if (btnHeroStudio == null) {
        break missingId;
      }

      id = R.id.btnOpenStudio;
      MaterialButton btnOpenStudio = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenStudio == null) {
        break missingId;
      }

      id = R.id.btnSignOut;
      ImageButton btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.btnUpgradeStudio;
      MaterialButton btnUpgradeStudio = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeStudio == null) {
        break missingId;
      }

      id = R.id.btnViewProfile;
      MaterialButton btnViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnViewProfile == null) {
        break missingId;
      }

      id = R.id.btnViewProjects;
      MaterialButton btnViewProjects = ViewBindings.findChildViewById(rootView, id);
      if (btnViewProjects == null) {
        break missingId;
      }

      id = R.id.dirChipsRow;
      LinearLayout dirChipsRow = ViewBindings.findChildViewById(rootView, id);
      if (dirChipsRow == null) {
        break missingId;
      }

      id = R.id.etServiceSearch;
      EditText etServiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (etServiceSearch == null) {
        break missingId;
      }

      id = R.id.heroHeader;
      LinearLayout heroHeader = ViewBindings.findChildViewById(rootView, id);
      if (heroHeader == null) {
        break missingId;
      }

      id = R.id.nativeAdminList;
      LinearLayout nativeAdminList = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdminList == null) {
        break missingId;
      }

      id = R.id.nativeAdminScroll;
      ScrollView nativeAdminScroll = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdminScroll == null) {
        break missingId;
      }

      id = R.id.nativeFeedList;
      // The list and its scroll container are found separately by id; nothing here checks that one
      // is nested in the other.
      LinearLayout nativeFeedList = ViewBindings.findChildViewById(rootView, id);
      if (nativeFeedList == null) {
        break missingId;
      }

      id = R.id.nativeFeedScroll;
      ScrollView nativeFeedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nativeFeedScroll == null) {
        break missingId;
      }

      id = R.id.nativeHomeScroll;
      ScrollView nativeHomeScroll = ViewBindings.findChildViewById(rootView, id);
      if (nativeHomeScroll == null) {
        break missingId;
      }

      id = R.id.nativeServicesContainer;
      LinearLayout nativeServicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeServicesContainer == null) {
        break missingId;
      }

      id = R.id.offlineLayout;
      LinearLayout offlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Needs no id and no null check, so id keeps the retryButton value. A root that is not a
      // LinearLayout fails here with ClassCastException after the 38 lookups before it have
      // passed, not with the missing-view exception.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.servicesCardList;
      LinearLayout servicesCardList = ViewBindings.findChildViewById(rootView, id);
      if (servicesCardList == null) {
        break missingId;
      }

      id = R.id.splashLayout;
      LinearLayout splashLayout = ViewBindings.findChildViewById(rootView, id);
      if (splashLayout == null) {
        break missingId;
      }

      id = R.id.statDocs;
      LinearLayout statDocs = ViewBindings.findChildViewById(rootView, id);
      if (statDocs == null) {
        break missingId;
      }

      id = R.id.statProjects;
      LinearLayout statProjects = ViewBindings.findChildViewById(rootView, id);
      if (statProjects == null) {
        break missingId;
      }

      id = R.id.statServices;
      LinearLayout statServices = ViewBindings.findChildViewById(rootView, id);
      if (statServices == null) {
        break missingId;
      }

      id = R.id.statWallet;
      LinearLayout statWallet = ViewBindings.findChildViewById(rootView, id);
      if (statWallet == null) {
        break missingId;
      }

      // Found like any other child; the binding does not check the type or position of the views
      // it contains.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tileBrand;
      MaterialButton tileBrand = ViewBindings.findChildViewById(rootView, id);
      if (tileBrand == null) {
        break missingId;
      }

      id = R.id.tileBusiness;
      MaterialButton tileBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tileBusiness == null) {
        break missingId;
      }

      id = R.id.tileCreative;
      MaterialButton tileCreative = ViewBindings.findChildViewById(rootView, id);
      if (tileCreative == null) {
        break missingId;
      }

      id = R.id.tileMarketing;
      MaterialButton tileMarketing = ViewBindings.findChildViewById(rootView, id);
      if (tileMarketing == null) {
        break missingId;
      }

      id = R.id.tileMedia;
      MaterialButton tileMedia = ViewBindings.findChildViewById(rootView, id);
      if (tileMedia == null) {
        break missingId;
      }

      id = R.id.tilePlans;
      MaterialButton tilePlans = ViewBindings.findChildViewById(rootView, id);
      if (tilePlans == null) {
        break missingId;
      }

      id = R.id.tileRequest;
      MaterialButton tileRequest = ViewBindings.findChildViewById(rootView, id);
      if (tileRequest == null) {
        break missingId;
      }

      id = R.id.tileStudio;
      MaterialButton tileStudio = ViewBindings.findChildViewById(rootView, id);
      if (tileStudio == null) {
        break missingId;
      }

      id = R.id.tileTech;
      MaterialButton tileTech = ViewBindings.findChildViewById(rootView, id);
      if (tileTech == null) {
        break missingId;
      }

      id = R.id.tvAccountSub;
      TextView tvAccountSub = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSub == null) {
        break missingId;
      }

      id = R.id.tvAdminIdentity;
      TextView tvAdminIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminIdentity == null) {
        break missingId;
      }

      id = R.id.tvBellBadge;
      TextView tvBellBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBellBadge == null) {
        break missingId;
      }

      id = R.id.tvDocStudioSub;
      TextView tvDocStudioSub = ViewBindings.findChildViewById(rootView, id);
      if (tvDocStudioSub == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tvStatDocs;
      TextView tvStatDocs = ViewBindings.findChildViewById(rootView, id);
      if (tvStatDocs == null) {
        break missingId;
      }

      id = R.id.tvStatDocsLabel;
      TextView tvStatDocsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatDocsLabel == null) {
        break missingId;
      }

      id = R.id.tvStatProjects;
      TextView tvStatProjects = ViewBindings.findChildViewById(rootView, id);
      if (tvStatProjects == null) {
        break missingId;
      }

      id = R.id.tvViewAllServices;
      TextView tvViewAllServices = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllServices == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The 65th and last id lookup. Passing this check means every required view was found.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when nothing broke out of the block. rootView is cast again for the private
      // root field, and because it is the same object as rootContainer, both fields hold one
      // reference.
      return new ActivityMainBinding((LinearLayout) rootView, adminTopBar, appSectionHeader,
          authGateHeader, bottomNav, btnAdminRefresh, btnAdminSignOut, btnAdminTabClients,
          btnAdminTabDocs, btnAdminTabMore, btnAdminTabNotifications, btnAdminTabOverview,
          btnAdminTabPayments, btnAdminTabProjects, btnAdminTabRequests, btnAdminTabTelemetry,
          btnAuthToggle, btnAvatar, btnBell, btnHeaderBack, btnHeaderRefresh, btnHeroStudio,
          btnOpenStudio, btnSignOut, btnUpgradeStudio, btnViewProfile, btnViewProjects,
          dirChipsRow, etServiceSearch, heroHeader, nativeAdminList, nativeAdminScroll,
          nativeFeedList, nativeFeedScroll, nativeHomeScroll, nativeServicesContainer,
          offlineLayout, progressBar, retryButton, rootContainer, servicesCardList, splashLayout,
          statDocs, statProjects, statServices, statWallet, swipeRefresh, tileBrand, tileBusiness,
          tileCreative, tileMarketing, tileMedia, tilePlans, tileRequest, tileStudio, tileTech,
          tvAccountSub, tvAdminIdentity, tvBellBadge, tvDocStudioSub, tvSectionTitle, tvStatDocs,
          tvStatDocsLabel, tvStatProjects, tvViewAllServices, tvWelcome, webView);
    }
    // Runs only after a break. getResourceName turns the stored int id into its readable
    // package:type/entry name, so the message shows a view name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resource name, not a checked exception,
    // so callers of inflate and bind are not forced to handle it. It is thrown on the first
    // missing view, so a layout missing several views reports only the earliest in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
