package com.allevo.ranmagazin.activities;

import de.ran.ranmagazin.R;

class ProgressUpdateRunnable2 implements Runnable
{
	final ImprintPageCallback outer;

	final Float progress;

	ProgressUpdateRunnable2(ImprintPageCallback outer, Float progress)
	{
		this.outer = outer;
		this.progress = progress;
	}

	@Override
	public void run()
	{
		// progress is a 0–1 fraction. For example, 0.456 gives a bar value of 45 (truncated) and
		// text of 46% (rounded).
		outer.activity.progressBar.setProgress((int) (progress * 100f));
		outer.activity.progressText.setText(outer.activity.getString(R.string.title_loading_dialog_page) + Math.round(progress * 100f) + "%");
	}
}
