/*
 * Announcement data in public fields; dates stay as Strings, and setTop is false unless assigned.
 */
package com.quavevan.model;

/**
 * 消息对象
 */
public class MessageModel {

	public String beginDate;
	public String endDate;
	public String systemAnnouncementId;
	public String announcementTitle;
	public String announcementContent;
	public String announcementDate;
	public String announcementAttachment;
	public String attachmentUrl;
	public boolean setTop;
	public String createUserId;
	
}
