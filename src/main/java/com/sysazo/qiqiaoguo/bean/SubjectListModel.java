/*
 * Pairs a StatusModel with a list of ZTHD_Model entries behind getters and setters.
 */
package com.sysazo.qiqiaoguo.bean;

import java.io.Serializable;
import java.util.List;

public class SubjectListModel implements Serializable{
	private static final long serialVersionUID = -3752784831718290406L;

	private StatusModel status;
	private List<ZTHD_Model> list;

	public StatusModel getStatus() {
		return status;
	}

	public void setStatus(StatusModel status) {
		this.status = status;
	}

	public List<ZTHD_Model> getList() {
		return list;
	}

	public void setList(List<ZTHD_Model> list) {
		this.list = list;
	}

	/**
	 * The list part prints through each element's own toString, and a null field prints as the
	 * text null.
	 */
	@Override
	public String toString() {
		return "SubjectListModel [status=" + status + ", list=" + list + "]";
	}

}
