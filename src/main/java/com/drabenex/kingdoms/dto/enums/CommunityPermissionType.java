/*
 * Names community actions and privileges, each holding two string resource ids, an action name and
 * a privilege name, where 0 marks one that is absent. Besides those fixed ids, each constant
 * carries an action limit, an action value and an order set through setters; because each constant
 * is a single shared instance, those values are visible to every user of it. get turns a
 * permission id string into a constant, falling back to DUMMY, and the Parcelable support sends
 * only the ordinal.
 */
package com.drabenex.kingdoms.dto.enums;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import com.drabenex.kingdoms.R;

public enum CommunityPermissionType implements Parcelable {
	SUGGEST_QUESTION(R.string.comm_suggest_question_point, R.string.suggest_question), 
	TRANSLATE_QUESTION(R.string.comm_translate_question_point, R.string.translate_questions), 
	RATE_GAME_QUESTION(R.string.comm_rate_game_question_point, R.string.rate_questions),
	/** PRIVILEGES **/
	VIEW_SUGGESTED_QUESTIONS(0, R.string.comm_view_suggested_questions_role), 
	VIEW_DISABLED_QUESTIONS(0, R.string.comm_view_disabled_questions_role), 
	VIEW_SUGGESTED_QUESTIONS_REPORTS(0, R.string.comm_view_suggested_questions_reports_role), 
	VIEW_DISABLED_QUESTIONS_REPORTS(0, R.string.comm_view_disabled_questions_reports_role), 
	EDIT_SUGGESTED_QUESTION(R.string.comm_edit_suggested_question_point, R.string.comm_edit_suggested_question_role), 
	EDIT_DISABLED_QUESTION(0, R.string.comm_edit_disabled_question_role), 
	DISABLE_SUGGESTED_QUESTION(R.string.comm_disable_suggested_question_point, R.string.comm_disable_suggested_question_role), 
	REVISIT_DISABLED_QUESTION(0, R.string.comm_revisit_disabled_question_role), 
	VIEW_PUBLISHED_QUESTIONS(0, R.string.comm_view_published_questions_role), 
	PUBLISH_SUGGESTED_QUESTION_OTHER(R.string.comm_publish_suggested_question_other_point, R.string.comm_publish_suggested_question_other_role), 
	PUBLISH_SUGGESTED_QUESTION_ALL(R.string.comm_publish_suggested_question_all_point, R.string.comm_publish_suggested_question_all_role), 
	REVISIT_PUBLISHED_QUESTION(R.string.comm_published_question_to_suggested_point, R.string.comm_revisit_published_question_role), 
	PUBLISHED_QUESTION_TO_SUGGESTED(R.string.comm_published_question_to_suggested_point, 0), 
	VIEW_PUBLISHED_QUESTIONS_REPORTS(0, R.string.comm_view_published_questions_reports_role), 
	EDIT_PUBLISHED_QUESTION(0, R.string.comm_edit_published_question_role), 
	DISABLE_PUBLISHED_QUESTION(R.string.comm_disable_published_question_point, R.string.comm_disable_published_question_role), 
	CREATE_SELF_PUBLISHED_QUESTION(R.string.comm_create_self_published_question_point, R.string.comm_create_self_published_question_role), 
	PUBLISH_DISABLED_QUESTION(0, R.string.comm_publish_disabled_question_role), 
	ADD_CHANNEL_LANGUAGE(0, R.string.comm_add_channel_language_role), 
	DELETE_CHANNEL_LANGUAGE(0, R.string.comm_delete_channel_language_role), 
	EDIT_CHANNEL_LANGUAGE(0, R.string.comm_edit_channel_language_role), 
	VIEW_CHANNEL_REPORTS(0, R.string.comm_view_channel_reports_role), 
	DELETE_CHANNEL(0, R.string.comm_delete_channel_role), 
	
	
	/** ACTIVITY POINTS **/
	ANSWER_UNIQUE_QUESTION(R.string.comm_answer_unique_question_point, 0), 
	
	/**
	 * Both ids are 0, so neither an action name nor a privilege name is attached.
	 */
	BLOCK_USERS(0, 0),

	/**
	 * Uses the same string resource for the action name and the privilege name.
	 */
	RATE_SUGGESTED_QUESTION(R.string.comm_rate_suggested_question_point,R.string.comm_rate_suggested_question_point), 
	PUBLISHED_QUESTION_DISABLED(R.string.comm_published_question_disabled_point, 0), 
	CHANNEL_REPORT(0, 0), 
	SUGGESTED_QUESTION_DISABLED(R.string.comm_suggested_question_disabled_point, 0),
	SUGGESTED_QUESTION_PUBLISHED(R.string.comm_suggested_question_published_point, 0),
	/**
	 * Fallback that get returns for a null or unrecognised id.
	 */
	DUMMY(R.string.yes, R.string.yes);


	private int actionNameResId;
	private int privilegeNameResId;
	/**
	 * actionLimit, actionValue and order are not set by the constructor and start as null, null
	 * and 0 until a setter runs.
	 */
	private String actionLimit;
	private Integer actionValue;
	private int order;

	private CommunityPermissionType(int actionNameResId, int nameResId) {
		this.actionNameResId = actionNameResId;
		this.privilegeNameResId = nameResId;
	}

	public static CommunityPermissionType get(String permissionId) {
		if (permissionId != null)
			try {
				// Upper-casing with Locale.ROOT keeps the match independent of the device locale,
				// so "suggest_question" finds SUGGEST_QUESTION; valueOf throws for a name with no
				// constant, and that is turned into DUMMY.
				return CommunityPermissionType.valueOf(permissionId.toUpperCase(Locale.ROOT));
			} catch (Exception e) {
				return DUMMY;
			}
		return DUMMY;
	}

	public String getActionLimit() {
		return actionLimit;
	}

	public int getActionNameResId() {
		return actionNameResId;
	}

	public Integer getActionValue() {
		return actionValue;
	}
	
	/**
	 * Gives "" when no value is set, otherwise the decimal text; for example, 15 becomes "15".
	 */
	public String getActionValueString(){
		return actionValue != null ? String.valueOf(actionValue) : "";
	}

	public int getOrder() {
		return order;
	}

	public int getPrivilegeNameResId() {
		return privilegeNameResId;
	}

	public void setActionLimit(String actionLimit) {
		this.actionLimit = actionLimit;
	}

	public void setActionValue(Integer actionValue) {
		this.actionValue = actionValue;
	}

	public void setOrder(int creationOrder) {
		this.order = creationOrder;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the ordinal is written, so the order of the constants must match between writer and
		// reader; the setter-held fields are not sent.
		dest.writeInt(this.ordinal());
	}

	public static final Parcelable.Creator<CommunityPermissionType> CREATOR = new Parcelable.Creator<CommunityPermissionType>() {
		@Override
		public CommunityPermissionType createFromParcel(Parcel in) {
			// Looks the constant up by ordinal; an ordinal outside values() throws
			// ArrayIndexOutOfBoundsException.
			return CommunityPermissionType.values()[in.readInt()];
		}

		@Override
		public CommunityPermissionType[] newArray(int size) {
			return new CommunityPermissionType[size];
		}
	};

}
