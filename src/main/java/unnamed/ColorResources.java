package unnamed;

/** Color resource ids. */
public final class ColorResources {

  /** Color resource to use for simpletooltip_text. */
  public static final int simpletooltip_text = 2131101257;

  /** Color resource to use for plotline_title. */
  public static final int plotline_title = 2131100870;

  /** Color resource to use for plotline_description. */
  public static final int plotline_description = 2131100861;

  /** Color resource to use for plotline_button_background. */
  public static final int plotline_button_background = 2131100859;

  /** Color resource to use for plotline_disabled_button_background. */
  public static final int plotline_disabled_button_background = 2131100862;

  /** Color resource to use for plotline_button_text. */
  public static final int plotline_button_text = 2131100860;

  /** Color resource to use for plotline_disabled_button_text. */
  public static final int plotline_disabled_button_text = 2131100863;

  /** Color resource to use for plotline_progress_background. */
  public static final int plotline_progress_background = 2131100868;

  /** Color resource to use for plotline_background. */
  public static final int plotline_background = 2131100858;

  /** Color resource to use for plotline_flows_background. */
  public static final int plotline_flows_background = 2131100864;

  /** Color resource to use for plotline_asterisk_color. */
  public static final int plotline_asterisk_color = 2131100857;

  /** Color resource to use for plotline_progress_value. */
  public static final int plotline_progress_value = 2131100869;

  /** Color resource to use for plotline_option_background. */
  public static final int plotline_option_background = 2131100865;

  /** Color resource to use for plotline_option_border. */
  public static final int plotline_option_border = 2131100866;

  /** Color resource to use for plotline_option_text. */
  public static final int plotline_option_text = 2131100867;

  /** Color resource to use for colorAccent. */
  public static final int colorAccent = 2131099745;

}
