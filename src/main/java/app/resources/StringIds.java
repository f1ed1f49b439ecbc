/*
 * Named int identifiers in the same pattern as LayoutIds: compile-time constants that code reading
 * them only picks up again when recompiled, each value distinct here and across LayoutIds and
 * ViewIds, declaration order irrelevant.
 */
package app.resources;

public final class StringIds {
	public static final int error_sync=2131427340;
	public static final int error_unknown=2131427343;
	public static final int error_io=2131427335;
	/**
	 * The three unsupported model version constants are separate literals; the upgrade and
	 * downgrade values are not derived from the base one.
	 */
	public static final int error_unsupported_model_version_upgrade=2131427346;
	public static final int error_unsupported_model_version_downgrade=2131427345;
	public static final int error_unsupported_model_version=2131427344;
	public static final int error_not_authorized=2131427337;
	public static final int error_network_not_avaible=2131427336;
	public static final int error_passport_invalid=2131427339;
	public static final int error_passport_expired=2131427338;
	public static final int label_ok=2131427355;
	public static final int label_previous=2131427357;
	/**
	 * Same name as LayoutIds.loading with a different value, so code must qualify it by class.
	 */
	public static final int loading=2131427361;
	public static final int no_results=2131427366;
	public static final int label_password=2131427356;
	public static final int do_crash=2131427334;
	public static final int label_next=2131427354;
	public static final int label_select_resource=2131427358;
	public static final int label_app_version=2131427350;
	public static final int label_username=2131427359;
	public static final int status_bar_notification_info_overflow=2131427368;
	public static final int label_cancel=2131427351;
	public static final int label_login=2131427353;
}
