/*
 * Lists the suggested questions of one channel in one language, reloading them each time it
 * resumes. onCreate reads the channel and language arguments, fetches the question data source and
 * builds the adapter, and onCreateView attaches that adapter. LoadSuggestedQuestionsTask reads the
 * package-private fields and returns its result through showQuestions. Taps reach
 * onQuestionSelected through IQuestionsListCallback, which drops the position and passes the
 * question to the activity.
 */
package com.drabenex.kingdoms.ui.factorychannel.suggested;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.kingdoms.R;
import com.drabenex.kingdoms.datasource.QuestionDataSource;
import com.drabenex.kingdoms.datasource.QuestionDataSource_;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.dto.QuestionDTO;
import com.drabenex.kingdoms.ui.factorychannel.BaseQuestionListItem;
import com.drabenex.kingdoms.ui.factorychannel.IQuestionsListCallback;
import com.drabenex.kingdoms.ui.factorychannel.QuestionGenericListAdapter;
import com.drabenex.kingdoms.ui.factorychannel.QuestionGenericListItem;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The suggested questions of one channel in one language; a tapped one goes to the activity.
 */
public class SuggestListFragment extends NavigationFragment<SuggestListCallbacks> implements IQuestionsListCallback {

    /**
     * Argument keys written by newInstance and read once in onCreate.
     */
    private static final String CHANNEL_ARG = "mChannelDto";
    private static final String LANGUAGE_ARG = "mLanguage";

    /**
     * Package-private so LoadSuggestedQuestionsTask can read the data source, channel and language
     * directly.
     */
    QuestionDataSource questionDataSource;
    ChannelDto channelDto;
    String language;
    QuestionGenericListAdapter adapter;

    public static SuggestListFragment newInstance(ChannelDto channelDto, String language) {
        SuggestListFragment fragment = new SuggestListFragment();
        Bundle args = new Bundle();
        args.putSerializable(CHANNEL_ARG, channelDto);
        args.putString(LANGUAGE_ARG, language);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelDto = (ChannelDto) getArguments().getSerializable(CHANNEL_ARG);
        language = getArguments().getString(LANGUAGE_ARG);
        questionDataSource = QuestionDataSource_.getInstance_(getActivity());
        // Created in onCreate, not in onCreateView, so the same adapter and its rows carry over
        // when the view is recreated.
        adapter = new QuestionGenericListAdapter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.suggest_list_fragment, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts a new load, so the list refreshes after returning from another
        // screen; the adapter keeps its old rows until the result arrives.
        new LoadSuggestedQuestionsTask(this).execute(this);
    }

    /**
     * Replaces the whole list: each question becomes one QuestionGenericListItem, in the order
     * received, and an empty list empties the adapter.
     */
    void showQuestions(List<QuestionDTO> questions) {
        List<BaseQuestionListItem> items = new ArrayList<>();
        for (QuestionDTO question : questions) {
            items.add(new QuestionGenericListItem(question));
        }
        adapter.setItems(items);
    }

    @Override
    public void onQuestionSelected(QuestionDTO question, int position) {
        // The row position is not passed on; the activity only receives the question.
        callbacks.onQuestionSelected(question);
    }

    @Override
    public SuggestListCallbacks getDummyCallbacks() {
        return new DummySuggestListCallbacks();
    }
}
