/*
 * Reasons for disapproving a channel, each holding a name string resource and a hint string
 * resource that the getters return; OTHER is singled out through the DisapprovalReason isOther
 * check.
 */
package com.drabenex.kingdoms.dto.enums;

import com.drabenex.kingdoms.R;

public enum ChannelDisapprovalReason implements DisapprovalReason {
	
	COPYRIGHT_INFRIGEMENT(R.string.chan_report_type_04,R.string.chan_report_type_04_txt),
	OFFENSIVE_CONTENT(R.string.report_type_09,R.string.chan_offensive_content_txt),
	MISLEADING_CONTENT(R.string.chan_report_type_02,R.string.chan_report_type_02_txt),
	SPAM(R.string.report_type_11,R.string.chan_report_spam_txt),
	OTHER(R.string.report_type_12,R.string.report_type_12_hint);
	
	private int disapprovalKey;
	private int disapprovalHintKey;
	
	private ChannelDisapprovalReason(int disapprovalKey, int disapprovalHintKey) {
		this.disapprovalKey = disapprovalKey;
		this.disapprovalHintKey = disapprovalHintKey;
	}
	
	public int getDisapprovalHintKey() {
		return disapprovalHintKey;
	}
	
	public int getDisapprovalKey() {
		return disapprovalKey;
	}

	@Override
	public boolean isOther() {
		// Identity comparison is enough here because each enum constant is a single instance.
		return this == OTHER;
	}
	
}
