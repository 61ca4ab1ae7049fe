/*
 * Holds one filter choice, made of a title, a filter type, a degree and a raw resource id; each is
 * set once in the constructor and has only a getter.
 */
package com.syvafen.pipcameraedit;

public class FilterEffect {

	private String title;
	private GPUImageFilterTools.FilterType type;
	private int degree;
	/**
	 * Holds the raw resource id passed in as FilterFileRaw; getFilterfileRaw returns it.
	 */
	private int FilterfileRaw;



	public FilterEffect(String title, GPUImageFilterTools.FilterType type, int degree, int FilterFileRaw) {
		this.type = type;
		this.degree = degree;
		this.title = title;
		FilterfileRaw = FilterFileRaw;
	}

	public int getFilterfileRaw() {
		return FilterfileRaw;
	}

	public GPUImageFilterTools.FilterType getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public int getDegree() {
		return degree;
	}

}
