/*
 * Wraps index flash-sale data with a status, a channel list and three public text fields.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SeckillInIndexModel implements Serializable{
	private static final long serialVersionUID = 3947164554978390601L;

	public String platform_id;
	public String seckilling_index_img;
	public String notify_count;

	
	private List<XSMS_Home_Model> info;
	
	private StatusModel status;

	private ArrayList<ChannelListModel> channelList;
	public List<XSMS_Home_Model> getInfo() {
		return info;
	}

	public void setInfo(List<XSMS_Home_Model> info) {
		this.info = info;
	}

	public StatusModel getStatus() {
		return status;
	}

	public void setStatus(StatusModel status) {
		this.status = status;
	}

	/**
	 * Only info and status appear in the output; platform_id, seckilling_index_img, notify_count
	 * and channelList are left out, and each list element prints through its own toString.
	 */
	@Override
	public String toString() {
		return "SeckillInIndexModel [info=" + info + ", status=" + status + "]";
	}

	public ArrayList<ChannelListModel> getChannelList() {
		return channelList;
	}

	public void setChannelList(ArrayList<ChannelListModel> channelList) {
		this.channelList = channelList;
	}
	

}
