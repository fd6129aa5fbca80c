package app.alarms;

public abstract class VelneVexActivityTags {
	/**
	 * Same string as VelneVexTags.TAG, but the two fields are independent.
	 */
	public static String TAG = "app.alarms.AlarmsListViewModel";
}
