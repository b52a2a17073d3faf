package com.branelia.kingdoms2.ui.hero;

public final class TextInfoPanel extends WebViewPage {
	private String title;
	private String subtitle;

	/**
	 * Both fields are stored before open(), because initViews builds the frame from title and
	 * getUrl returns subtitle, the page's address.
	 */
	public final void setTitleAndSubtitle(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
		open();
	}

	@Override
	protected final void initViews() {
		super.initFrame(title);
	}

	@Override
	public final String getUrl() {
		return subtitle;
	}
	
}
