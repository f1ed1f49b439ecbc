/*
 * Named int identifiers in the same pattern as LayoutIds and StringIds: 51 distinct literal
 * values, none shared with the other two classes. Being compile-time constants, they reach code
 * that reads them only when that code is recompiled, so changing one means rebuilding its users.
 * Declaration order carries no meaning.
 */
package app.resources;

public final class ViewIds {
	/**
	 * top, bottom, left, right, start and end are six independent constants; nothing here groups
	 * them.
	 */
	public static final int top=2131099779;
	public static final int bottom=2131099668;
	public static final int left=2131099725;
	public static final int right=2131099747;
	public static final int version=2131099787;
	public static final int blocking=2131099667;
	public static final int async=2131099666;
	public static final int text=2131099757;
	public static final int title=2131099778;
	public static final int info=2131099712;
	public static final int icon=2131099704;
	/**
	 * text, text2 and text_title are three separate values, none derived from another.
	 */
	public static final int text2=2131099758;
	public static final int text_title=2131099776;
	public static final int time=2131099777;
	public static final int start=2131099751;
	public static final int end=2131099697;
	public static final int right_icon=2131099748;
	public static final int right_side=2131099749;
	public static final int tag_unhandled_key_event_manager=2131099755;
	public static final int tag_unhandled_key_listeners=2131099756;
	public static final int tag_transition_group=2131099754;
	public static final int italic=2131099715;
	public static final int none=2131099736;
	public static final int normal=2131099737;
	public static final int forever=2131099702;
	public static final int icon_group=2131099705;
	/**
	 * buttonLogin and several names below use camel case where most others use underscores;
	 * references must match each spelling exactly.
	 */
	public static final int buttonLogin=2131099676;
	public static final int logo=2131099731;
	public static final int inputUsername=2131099714;
	public static final int inputPassword=2131099713;
	public static final int container=2131099685;
	public static final int progressContainer=2131099744;
	public static final int layoutBackground=2131099719;
	public static final int listContainer=2131099729;
	public static final int image_logo=2131099710;
	public static final int action0=2131099652;
	public static final int action_divider=2131099655;
	public static final int action_text=2131099663;
	public static final int action_container=2131099653;
	public static final int media_actions=2131099732;
	public static final int cancel_action=2131099678;
	public static final int action_image=2131099656;
	public static final int line1=2131099726;
	public static final int line3=2131099727;
	public static final int chronometer=2131099682;
	public static final int status_bar_latest_event_content=2131099752;
	public static final int actions=2131099664;
	public static final int notification_background=2131099738;
	public static final int notification_main_column=2131099739;
	public static final int notification_main_column_container=2131099740;
	public static final int end_padder=2131099698;
}
