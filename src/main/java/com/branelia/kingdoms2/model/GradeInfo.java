/*
 * Holds a grade, title, score and level as set, with no checks; grade can be set but not read back
 * here, and an unset title reads null.
 */
package com.branelia.kingdoms2.model;

public final class GradeInfo {
	private int grade;
	private String title;
	private int score;
	private int level;

	public final int getLevel () {
		return level;
	}

	public final void setGrade (int grade) {
		this.grade = grade;
	}

	public final void setTitle (String title) {
		this.title = title;
	}

	public final int getScore () {
		return score;
	}

	public final void setLevel (int level) {
		this.level = level;
	}

	public final String getTitle () {
		return title;
	}

	public final void setScore (int score) {
		this.score = score;
	}
}
