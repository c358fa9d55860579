/*
 * Handles the answer screen's footer button. It compares the checked radio button with the
 * fragment's correct answer id and puts the boolean result, the original message and the chosen
 * choice's text into an intent. It then finishes the host activity with RESULT_OK so the caller's
 * onActivityResult receives them.
 */
package com.valtenex.answernsee.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valtenex.onthefly.R;

final class AnswerClickListener implements View.OnClickListener{
	
	
	final AnswerQuestionFragment owner; 
	
	
	AnswerClickListener(AnswerQuestionFragment owner){
		this.owner = owner;
	}


	@Override
	public final void onClick(View v) {

		switch (v.getId()) {
		case R.id.footerButton:

			boolean result = false;
			// When nothing is checked the group reports -1, which never equals a real view id, so
			// the result stays false.
			if(owner.answerGroup.getCheckedRadioButtonId()==owner.correctAnswerId) result = true;
			
			Intent data = new Intent();
			data.putExtra("answer", result);
			data.putExtra("message", owner.message);				
			// Finds the checked button among the four choices to send its label; with nothing
			// checked no id matches and answer_text is left out.
			for(int i=0;i<owner.choices.size();i++){
				if(owner.choices.get(i).getId()==owner.answerGroup.getCheckedRadioButtonId()){
					data.putExtra("answer_text", owner.choices.get(i).getText());
					break;
				}
			}
			
			owner.getActivity().setResult(Activity.RESULT_OK, data);
			owner.getActivity().finish();
			
			break;

		default:
		}
	}
	
}
