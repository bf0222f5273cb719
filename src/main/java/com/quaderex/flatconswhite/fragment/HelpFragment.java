/*
 * Builds the help spinner from resource arrays of topic titles, icons and answers, and swaps the
 * answer text whenever a topic is picked. The spinner's position indexes answers directly, so
 * answers must have at least as many entries as topics.
 */
package com.quaderex.flatconswhite.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.fragment.adapter.HelpSpinnerAdapter;
import com.quaderex.flatconswhite.fragment.adapter.HelpSpinnerItem;

import java.util.ArrayList;

/**
 * Help screen: a spinner of topics; the chosen topic's answer is shown below it.
 */
public final class HelpFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * Kept from onCreateView so that onItemSelected can look up answers by position.
     */
    private String[] answers;
    private TextView answer;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        // The three arrays are read by the same index.
        String[] topics = getResources().getStringArray(R.array.help_topics);
        answers = getResources().getStringArray(R.array.help_answers);
        // A missing icon entry yields resource id 0.
        TypedArray icons = getResources().obtainTypedArray(R.array.help_icons);
        ArrayList<HelpSpinnerItem> items = new ArrayList<HelpSpinnerItem>();
        for (int i = 0; i < topics.length; i++) {
            items.add(new HelpSpinnerItem(topics[i], icons.getResourceId(i, 0)));
        }
        // A TypedArray must be recycled once read; the ids have already been copied into the
        // items.
        icons.recycle();
        answer = (TextView) view.findViewById(R.id.help_answer);
        Spinner spinner = (Spinner) view.findViewById(R.id.help_spinner);
        spinner.setAdapter(new HelpSpinnerAdapter(getActivity(), items));
        spinner.setOnItemSelectedListener(this);
        return view;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position counts items in the order they were added, which is the order of
        // help_topics.
        answer.setText(answers[position]);
    }

    /**
     * Nothing is cleared, so the last answer stays shown.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
