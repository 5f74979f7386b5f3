package com.allevo.ranmagazin.views;

import android.widget.TextView;

/**
 * LabelFormatter, to customize the axis labels of the charts.
 */
public interface LabelFormatter {

    /**
     * Formats the axis labels of a chart.
     * @param textView The TextView to format.
     * @param rawValue The value the label is representing.
     * @param maxValue The highest value of all labels. Can be used to scale the label's width.
     */
    public void format(TextView textView, float rawValue, float maxValue);
}
