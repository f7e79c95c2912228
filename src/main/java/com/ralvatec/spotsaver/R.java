package com.ralvatec.spotsaver;

public final class R {

  private R() {}

  public static final class drawable {
    public static int ic_launcher_background = 2131230829;
    public static int launch_background = 2131230830;

    private drawable() {}
  }

  public static final class font {
    public static int plus_jakarta_sans_bold = 2131296256;
    public static int plus_jakarta_sans_bold_italic = 2131296257;
    public static int plus_jakarta_sans_extrabold = 2131296258;
    public static int plus_jakarta_sans_extrabold_italic = 2131296259;
    public static int plus_jakarta_sans_extralight = 2131296260;
    public static int plus_jakarta_sans_extralight_italic = 2131296261;
    public static int plus_jakarta_sans_italic = 2131296262;
    public static int plus_jakarta_sans_light = 2131296263;
    public static int plus_jakarta_sans_light_italic = 2131296264;
    public static int plus_jakarta_sans_medium = 2131296265;
    public static int plus_jakarta_sans_medium_italic = 2131296266;
    public static int plus_jakarta_sans_regular = 2131296267;
    public static int plus_jakarta_sans_semibold = 2131296268;
    public static int plus_jakarta_sans_semibold_italic = 2131296269;

    private font() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131558400;
    public static int ic_launcher_foreground = 2131558401;
    public static int ic_launcher_round = 2131558402;

    private mipmap() {}
  }

  public static final class string {
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131755018;
    public static int gcm_defaultSenderId = 2131755110;
    public static int google_api_key = 2131755111;
    public static int google_app_id = 2131755112;
    public static int google_crash_reporting_api_key = 2131755113;
    public static int google_storage_bucket = 2131755114;
    public static int project_id = 2131755182;

    private string() {}
  }

  public static final class style {
    public static int LaunchTheme = 2131820581;
    public static int NormalTheme = 2131820582;
    public static int Theme_SpotSaver = 2131820593;

    private style() {}
  }
}
