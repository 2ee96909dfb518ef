// Stand-in for DatePickerView (top.leefeng.datepicker, leefeng, not served here): year, month and day
// wheels (host NumberPickers) between the bounds given to setDate; the chosen day as "yyyy-MM-dd" and as
// the epoch milliseconds of its local midnight, both null until setDate.
package top.leefeng.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerView extends LinearLayout {

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private Calendar start;
    private Calendar end;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        year = wheel(context, "年");
        month = wheel(context, "月");
        day = wheel(context, "日");
        NumberPicker.OnValueChangeListener update = (picker, oldVal, newVal) -> updateRanges();
        year.setOnValueChangedListener(update);
        month.setOnValueChangedListener(update);
    }

    private NumberPicker wheel(Context context, String unit) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(value -> value + unit);
        addView(picker, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return picker;
    }

    /** All three as "yyyy-MM-dd"; {@code current} is kept within start..end. */
    public void setDate(String start, String end, String current) {
        this.start = parse(start);
        this.end = parse(end);
        Calendar now = parse(current);
        if (now.before(this.start)) now = (Calendar) this.start.clone();
        if (now.after(this.end)) now = (Calendar) this.end.clone();
        year.setMinValue(this.start.get(Calendar.YEAR));
        year.setMaxValue(this.end.get(Calendar.YEAR));
        year.setValue(now.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(now.get(Calendar.MONTH) + 1);
        day.setMinValue(1);
        day.setMaxValue(31);
        day.setValue(now.get(Calendar.DAY_OF_MONTH));
        updateRanges();
    }

    public String getDateString() {
        if (start == null) return null;
        return String.format(Locale.US, "%04d-%02d-%02d", year.getValue(), month.getValue(), day.getValue());
    }

    public Long getDateLong() {
        if (start == null) return null;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        return c.getTimeInMillis();
    }

    /** Narrows the month and day wheels to the chosen year and month and to the bounds. */
    private void updateRanges() {
        if (start == null) return;
        int y = year.getValue();
        boolean firstYear = y == start.get(Calendar.YEAR);
        boolean lastYear = y == end.get(Calendar.YEAR);
        month.setMinValue(firstYear ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(lastYear ? end.get(Calendar.MONTH) + 1 : 12);
        int m = month.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        day.setMinValue(firstYear && m == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(lastYear && m == end.get(Calendar.MONTH) + 1
                ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private static Calendar parse(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException("DatePickerView: not a yyyy-MM-dd date: " + date, e);
        }
        return c;
    }
}
