/*
 * Course record with string id, parent id and name, compared and hashed by value.
 */
package com.quavevan.model;

public class CourseBean {

	private String id;

	private String pId;

	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getpId() {
		return pId;
	}

	public void setpId(String pId) {
		this.pId = pId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		CourseBean that = (CourseBean) o;

		// Each field pair matches when both are null or equals() holds, so two beans whose fields
		// are all null are equal.
		if (id != null ? !id.equals(that.id) : that.id != null)
			return false;
		if (pId != null ? !pId.equals(that.pId) : that.pId != null)
			return false;
		return name != null ? name.equals(that.name) : that.name == null;

	}

	@Override
	public int hashCode() {
		// Example: id "a" (hash 97) with null pId and name gives 97, then 31*97 = 3007, then
		// 31*3007 = 93217, using the same fields as equals.
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (pId != null ? pId.hashCode() : 0);
		result = 31 * result + (name != null ? name.hashCode() : 0);
		return result;
	}
}
