/*
 * Holds named int constants in a final class with only static members. All but three are
 * compile-time constants, which javac copies into every class that reads them, so a changed value
 * only reaches those classes once they are recompiled. circle, dots and icon are blank finals set
 * in the static block. Reading them loads and initializes this class, and they cannot be used as
 * switch case labels.
 */
package app.ids;

/**
 * Id constants for views used in layouts; each value is the same as the ViewIds entry of that
 * name.
 */
public final class ResourceIds {
  /**
   * Values rise with the names sorted in ASCII order, which also makes every value distinct. For
   * example, _10 to _19 sort before _2, so accessibility_custom_action_2 is 2131361820, right
   * after _19 at 2131361819.
   */
  public static final int accessibility_action_clickable_span = 2131361807;

  public static final int accessibility_custom_action_0 = 2131361808;

  public static final int accessibility_custom_action_1 = 2131361809;

  public static final int accessibility_custom_action_10 = 2131361810;

  public static final int accessibility_custom_action_11 = 2131361811;

  public static final int accessibility_custom_action_12 = 2131361812;

  public static final int accessibility_custom_action_13 = 2131361813;

  public static final int accessibility_custom_action_14 = 2131361814;

  public static final int accessibility_custom_action_15 = 2131361815;

  public static final int accessibility_custom_action_16 = 2131361816;

  public static final int accessibility_custom_action_17 = 2131361817;

  public static final int accessibility_custom_action_18 = 2131361818;

  public static final int accessibility_custom_action_19 = 2131361819;

  public static final int accessibility_custom_action_2 = 2131361820;

  public static final int accessibility_custom_action_20 = 2131361821;

  public static final int accessibility_custom_action_21 = 2131361822;

  public static final int accessibility_custom_action_22 = 2131361823;

  public static final int accessibility_custom_action_23 = 2131361824;

  public static final int accessibility_custom_action_24 = 2131361825;

  public static final int accessibility_custom_action_25 = 2131361826;

  public static final int accessibility_custom_action_26 = 2131361827;

  public static final int accessibility_custom_action_27 = 2131361828;

  public static final int accessibility_custom_action_28 = 2131361829;

  public static final int accessibility_custom_action_29 = 2131361830;

  public static final int accessibility_custom_action_3 = 2131361831;

  public static final int accessibility_custom_action_30 = 2131361832;

  public static final int accessibility_custom_action_31 = 2131361833;

  public static final int accessibility_custom_action_4 = 2131361834;

  public static final int accessibility_custom_action_5 = 2131361835;

  public static final int accessibility_custom_action_6 = 2131361836;

  public static final int accessibility_custom_action_7 = 2131361837;

  public static final int accessibility_custom_action_8 = 2131361838;

  public static final int accessibility_custom_action_9 = 2131361839;

  /**
   * Values are not contiguous: accessibility_custom_action_9 is 2131361839 and action_bar is
   * 2131361841, so no arithmetic on one constant yields another.
   */
  public static final int action_bar = 2131361841;

  public static final int action_bar_activity_content = 2131361842;

  public static final int action_bar_container = 2131361843;

  public static final int action_bar_root = 2131361844;

  public static final int action_bar_spinner = 2131361845;

  public static final int action_bar_subtitle = 2131361846;

  public static final int action_bar_title = 2131361847;

  public static final int action_container = 2131361849;

  public static final int action_context_bar = 2131361850;

  public static final int action_divider = 2131361851;

  public static final int action_image = 2131361856;

  public static final int action_menu_divider = 2131361857;

  public static final int action_menu_presenter = 2131361858;

  public static final int action_mode_bar = 2131361859;

  public static final int action_mode_bar_stub = 2131361860;

  public static final int action_mode_close_button = 2131361861;

  public static final int action_text = 2131361866;

  public static final int actions = 2131361867;

  public static final int activity_chooser_view_content = 2131361868;

  public static final int add = 2131361871;

  public static final int alertTitle = 2131361874;

  public static final int async = 2131361881;

  public static final int blocking = 2131361890;

  public static final int buttonPanel = 2131361900;

  public static final int checkbox = 2131361908;

  public static final int checked = 2131361909;

  public static final int chronometer = 2131361915;

  /**
   * Blank final, assigned exactly once in the static block. It is not a constant expression, so a
   * switch statement cannot use it as a case label.
   */
  public static final int circle;

  public static final int content = 2131361934;

  public static final int contentPanel = 2131361935;

  public static final int custom = 2131361938;

  public static final int customPanel = 2131361939;

  public static final int decor_content_parent = 2131361946;

  public static final int default_activity_button = 2131361947;

  public static final int dialog_button = 2131361954;

  /**
   * Like circle, assigned in the static block. Its value 2131361971 keeps the ASCII order between
   * dialog_button at 2131361954 and edit_query at 2131361980.
   */
  public static final int dots;

  public static final int edit_query = 2131361980;

  public static final int expand_activities_button = 2131361986;

  public static final int expanded_menu = 2131361987;

  public static final int forever = 2131361997;

  public static final int group_divider = 2131362005;

  public static final int home = 2131362008;

  /**
   * Assigned in the static block as 2131362011, one below icon_group, which keeps the same order.
   */
  public static final int icon;

  public static final int icon_group = 2131362012;

  public static final int image = 2131362017;

  public static final int info = 2131362018;

  public static final int italic = 2131362021;

  public static final int line1 = 2131362035;

  public static final int line3 = 2131362036;

  /**
   * listMode sorts before list_item because 'M' is below '_' in ASCII, and its value 2131362038 is
   * one below list_item's.
   */
  public static final int listMode = 2131362038;

  public static final int list_item = 2131362039;

  public static final int message = 2131362115;

  public static final int multiply = 2131362146;

  public static final int none = 2131362158;

  public static final int normal = 2131362159;

  public static final int notification_background = 2131362160;

  public static final int notification_main_column = 2131362161;

  public static final int notification_main_column_container = 2131362162;

  public static final int off = 2131362163;

  public static final int on = 2131362164;

  public static final int parentPanel = 2131362178;

  public static final int progress_circular = 2131362190;

  public static final int progress_horizontal = 2131362191;

  public static final int radio = 2131362192;

  public static final int right_icon = 2131362197;

  public static final int right_side = 2131362198;

  public static final int screen = 2131362205;

  /**
   * The same byte order puts scrollIndicatorDown and scrollIndicatorUp before scrollView, with
   * values 2131362207, 2131362208 and 2131362209.
   */
  public static final int scrollIndicatorDown = 2131362207;

  public static final int scrollIndicatorUp = 2131362208;

  public static final int scrollView = 2131362209;

  public static final int search_badge = 2131362211;

  public static final int search_bar = 2131362212;

  public static final int search_button = 2131362213;

  public static final int search_close_btn = 2131362214;

  public static final int search_edit_frame = 2131362215;

  public static final int search_go_btn = 2131362216;

  public static final int search_mag_icon = 2131362217;

  public static final int search_plate = 2131362218;

  public static final int search_src_text = 2131362219;

  public static final int search_voice_btn = 2131362220;

  public static final int select_dialog_listview = 2131362221;

  public static final int shortcut = 2131362224;

  public static final int spacer = 2131362237;

  public static final int split_action_bar = 2131362239;

  public static final int src_atop = 2131362243;

  public static final int src_in = 2131362244;

  public static final int src_over = 2131362245;

  public static final int submenuarrow = 2131362255;

  public static final int submit_area = 2131362256;

  public static final int tabMode = 2131362257;

  public static final int tag_accessibility_actions = 2131362259;

  public static final int tag_accessibility_clickable_spans = 2131362260;

  public static final int tag_accessibility_heading = 2131362261;

  public static final int tag_accessibility_pane_title = 2131362262;

  public static final int tag_screen_reader_focusable = 2131362263;

  public static final int tag_transition_group = 2131362264;

  public static final int tag_unhandled_key_event_manager = 2131362265;

  public static final int tag_unhandled_key_listeners = 2131362266;

  public static final int text = 2131362269;

  public static final int text2 = 2131362270;

  public static final int textSpacerNoButtons = 2131362272;

  public static final int textSpacerNoTitle = 2131362273;

  public static final int time = 2131362284;

  public static final int title = 2131362285;

  public static final int titleDividerNoCustom = 2131362286;

  public static final int title_template = 2131362287;

  public static final int topPanel = 2131362290;

  public static final int unchecked = 2131362301;

  public static final int uniform = 2131362302;

  public static final int up = 2131362305;

  /**
   * wrap_content, at 2131362316, is the largest value. The three blank finals fall inside the
   * range that starts at accessibility_action_clickable_span, 2131361807.
   */
  public static final int wrap_content = 2131362316;

  static {
    // These three blank finals get their values here at class initialization, the same as their
    // ViewIds entries.
    circle = 2131361916;
    // Each blank final must be assigned exactly once before class initialization ends; dropping or
    // repeating an assignment here is a compile error.
    dots = 2131361971;
    // Other classes read icon from this class at run time, unlike the constants above, so a change
    // here reaches them without recompiling those classes.
    icon = 2131362011;
  }
}
