/*
 * Named int identifiers, held as static final fields set from literals in a final class. Each is a
 * compile-time constant, so code reading it keeps the old value until recompiled. Every value here
 * is distinct, none appears in StringIds or ViewIds, and declaration order has no meaning.
 */
package app.resources;

public final class LayoutIds {
	public static final int activity_login=2131230722;
	public static final int list_view=2131230738;
	public static final int loading=2131230739;
	public static final int notification_action=2131230741;
	public static final int notification_action_tombstone=2131230742;
	public static final int notification_template_custom_big=2131230749;
	public static final int notification_template_part_chronometer=2131230754;
	public static final int notification_template_part_time=2131230755;
	public static final int login_actionbar=2131230740;
	public static final int notification_template_icon_group=2131230750;
	/**
	 * final static is the same pair of modifiers as static final, in another order.
	 */
	public final static int notification_template_big_media_narrow=2131230747;
	public final static int notification_template_big_media_narrow_custom=2131230748;
	public final static int notification_template_big_media=2131230745;
	public final static int notification_template_big_media_custom=2131230746;
	public static final int notification_media_cancel_action=2131230744;
	public static final int notification_template_media=2131230752;
	public static final int notification_template_media_custom=2131230753;
	public static final int notification_media_action=2131230743;
	public static final int notification_template_lines_media=2131230751;
}
