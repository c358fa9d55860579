/*
 * Shows the answer-question screen. It reads the serialized Message2 passed under the "message"
 * extra, copies it into a new arguments Bundle and gives it to an AnswerQuestionFragment placed in
 * the layout's fragment container.
 */
package com.valtenex.answernsee.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.valtenex.answernsee.model.Message2;
import com.valtenex.answernsee.ui.base.BaseActivity;
import com.valtenex.answernsee.ui.fragment.AnswerQuestionFragment;
import com.valtenex.onthefly.R;

public class AnswerQuestionActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_answer_question);
		
		Message2 message = (Message2)getIntent().getSerializableExtra("message");
		
		AnswerQuestionFragment fragment = new AnswerQuestionFragment();

		Bundle bundle = new Bundle();
		bundle.putSerializable("message", message);
		fragment.setArguments(bundle);

		// The fragment is added only on a fresh start. After recreation the fragment manager
		// restores the earlier fragment, so adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().add(R.id.layout_question_fragment_container, fragment).commit();
		}
	}

    @Override
    public final void onResumeAction() {

    }

    @Override
    public void onToolbarItemClicked(View v) {

    }
}
