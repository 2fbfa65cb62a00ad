/*
 * Binds a list of Question items to rows of the platform two-line list layout, question on the
 * first line and answer on the second.
 */
package com.vallarex.general.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallarex.general.bean.Question;

import java.util.List;

/**
 * 常见问题列表：每行一个问题及其回答
 */
public class QuestionAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference, so changes to the caller's list show here once the list view is told to
     * refresh.
     */
    private final List<Question> questions;

    public QuestionAdapter(Context context, List<Question> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id no longer points to the same question if the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row uses the same layout, so a recycled view is reused as is and only a null one
        // is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // text1 and text2 are the two text views inside simple_list_item_2.
        Question question = questions.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(question.getQuestion());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(question.getAnswer());
        return convertView;
    }
}
