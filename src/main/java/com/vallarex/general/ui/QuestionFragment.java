/*
 * Shows the question list in a ListView. onActivityCreated either renders the questions already
 * held or, when the list is empty, queues a "vk.app.questionList" POST with HttpRequestManager. On
 * reply, QuestionResponseParser fills questions and posts message 1 to handler, a QuestionHandler
 * that builds the adapter. Without a network, only a toast is shown.
 */
package com.vallarex.general.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.vallarex.app.xiangsheng.R;
import com.vallarex.general.adapter.QuestionAdapter;
import com.vallarex.general.bean.Question;
import com.vallarex.general.http.HttpRequestManager;
import com.vallarex.general.net.AsyncBaseRequest;
import com.vallarex.general.net.AsyncHttpClientPost;
import com.vallarex.general.net.RequestParams;
import com.vallarex.general.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuestionFragment extends BaseFragment {

    /**
     * Static, so every instance shares it; it is assigned in onActivityCreated, which must run
     * before loadQuestions.
     */
    private static HttpRequestManager httpManager;
    /**
     * Also static and replaced with a fresh list in each onActivityCreated, so requests added by
     * an earlier instance are no longer held here.
     */
    private static List<AsyncBaseRequest> requests;

    protected View rootView;

    /**
     * Kept across view recreation: if it already holds items, onActivityCreated renders them
     * without sending a new request.
     */
    ArrayList<Question> questions;

    QuestionAdapter adapter;

    ListView listView;
    Handler handler;

    public QuestionFragment() {
        questions = new ArrayList<Question>();
        // The handler is created in the constructor, before any request, so a parser that reaches
        // it through this fragment finds it set.
        handler = new QuestionHandler(this);
    }

    private void loadQuestions() {
        if(NetworkUtils.isConnected()) {
            Map<String, String> params = RequestParams.buildParams(null, "vk.app.questionList");
            AsyncHttpClientPost request = new AsyncHttpClientPost("http://api.host.example/vk_app_api/resourcesURI",
                    params, new QuestionResponseParser(this), new QuestionErrorCallback(this));
            httpManager.addRequest(request);
            requests.add(request);
        } else {
            Toast.makeText(getActivity(), R.string.network_isConnected_error, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_base, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = rootView.findViewById(R.id.list);
        requests = new ArrayList<AsyncBaseRequest>();
        httpManager = HttpRequestManager.getInstance();
        if (questions.size() == 0) {
            loadQuestions();
        } else {
            adapter = new QuestionAdapter(getActivity(), questions);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

}
