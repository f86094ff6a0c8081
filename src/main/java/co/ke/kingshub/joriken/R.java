package co.ke.kingshub.joriken;

public final class R {
    private R() {}

    public static final class color {
        private color() {}
        public static int joriken_bg = 0x7f05005f;
        public static int joriken_dark = 0x7f050060;
        public static int joriken_muted = 0x7f050061;
        public static int joriken_red = 0x7f050062;
        public static int joriken_red_dark = 0x7f050063;
        public static int joriken_surface = 0x7f050064;
        public static int nav_item_color = 0x7f0502f3;
    }

    public static final class drawable {
        private drawable() {}
        public static int joriken_logo = 0x7f070099;
    }

    public static final class id {
        private id() {}
        public static int adminTopBar = 0x7f080044;
        public static int appSectionHeader = 0x7f08004b;
        public static int authGateHeader = 0x7f08004f;
        public static int bottomNav = 0x7f08005a;
        public static int btnAdminRefresh = 0x7f08005c;
        public static int btnAdminSignOut = 0x7f08005d;
        public static int btnAdminTabClients = 0x7f08005e;
        public static int btnAdminTabDocs = 0x7f08005f;
        public static int btnAdminTabMore = 0x7f080060;
        public static int btnAdminTabNotifications = 0x7f080061;
        public static int btnAdminTabOverview = 0x7f080062;
        public static int btnAdminTabPayments = 0x7f080063;
        public static int btnAdminTabProjects = 0x7f080064;
        public static int btnAdminTabRequests = 0x7f080065;
        public static int btnAdminTabTelemetry = 0x7f080066;
        public static int btnAuthToggle = 0x7f080067;
        public static int btnAvatar = 0x7f080068;
        public static int btnBell = 0x7f080069;
        public static int btnHeaderBack = 0x7f08006a;
        public static int btnHeaderRefresh = 0x7f08006b;
        public static int btnHeroStudio = 0x7f08006c;
        public static int btnOpenStudio = 0x7f08006d;
        public static int btnSignOut = 0x7f08006e;
        public static int btnUpgradeStudio = 0x7f08006f;
        public static int btnViewProfile = 0x7f080070;
        public static int btnViewProjects = 0x7f080071;
        public static int dirChipsRow = 0x7f08009e;
        public static int etServiceSearch = 0x7f0800b8;
        public static int heroHeader = 0x7f0800d4;
        public static int nativeAdminList = 0x7f08012d;
        public static int nativeAdminScroll = 0x7f08012e;
        public static int nativeFeedList = 0x7f08012f;
        public static int nativeFeedScroll = 0x7f080130;
        public static int nativeHomeScroll = 0x7f080131;
        public static int nativeServicesContainer = 0x7f080132;
        public static int nav_home = 0x7f080133;
        public static int nav_projects = 0x7f080134;
        public static int nav_services = 0x7f080135;
        public static int nav_studio = 0x7f080136;
        public static int nav_wallet = 0x7f080137;
        public static int offlineLayout = 0x7f080147;
        public static int progressBar = 0x7f080168;
        public static int retryButton = 0x7f08016f;
        public static int rootContainer = 0x7f080175;
        public static int servicesCardList = 0x7f08018f;
        public static int splashLayout = 0x7f08019d;
        public static int statDocs = 0x7f0801ab;
        public static int statProjects = 0x7f0801ac;
        public static int statServices = 0x7f0801ad;
        public static int statWallet = 0x7f0801ae;
        public static int swipeRefresh = 0x7f0801b5;
        public static int tileBrand = 0x7f0801d4;
        public static int tileBusiness = 0x7f0801d5;
        public static int tileCreative = 0x7f0801d6;
        public static int tileMarketing = 0x7f0801d7;
        public static int tileMedia = 0x7f0801d8;
        public static int tilePlans = 0x7f0801d9;
        public static int tileRequest = 0x7f0801da;
        public static int tileStudio = 0x7f0801db;
        public static int tileTech = 0x7f0801dc;
        public static int tvAccountSub = 0x7f0801f0;
        public static int tvAdminIdentity = 0x7f0801f1;
        public static int tvBellBadge = 0x7f0801f2;
        public static int tvDocStudioSub = 0x7f0801f3;
        public static int tvSectionTitle = 0x7f0801f4;
        public static int tvStatDocs = 0x7f0801f5;
        public static int tvStatDocsLabel = 0x7f0801f6;
        public static int tvStatProjects = 0x7f0801f7;
        public static int tvViewAllServices = 0x7f0801f8;
        public static int tvWelcome = 0x7f0801f9;
        public static int webView = 0x7f080206;
    }

    public static final class layout {
        private layout() {}
        public static int activity_main = 0x7f0b001c;
    }

    public static final class menu {
        private menu() {}
        public static int bottom_nav_menu = 0x7f0d0000;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f0e0000;
    }

    public static final class string {
        private string() {}
        public static int app_name = 0x7f10001c;
        public static int offline_desc = 0x7f10009b;
        public static int offline_title = 0x7f10009c;
        public static int retry = 0x7f1000a2;
    }

    public static final class style {
        private style() {}
        public static int JorikenNavIndicator = 0x7f110122;
        public static int Theme_JorikenHub = 0x7f110228;
    }

    public static final class xml {
        private xml() {}
        public static int file_paths = 0x7f130000;
        public static int network_security_config = 0x7f130001;
    }
}
