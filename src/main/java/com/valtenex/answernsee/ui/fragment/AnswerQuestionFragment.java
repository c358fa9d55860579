/*
 * Shows one multiple-choice question taken from a Message2 argument. The message text is parsed as
 * JSON: the right answer goes into a random one of four radio buttons, and the three wrong answers
 * fill the rest. The right answer's view id is kept in correctAnswerId. The footer button is wired
 * to AnswerClickListener, which reads answerGroup, choices, correctAnswerId and message from this
 * fragment to build the activity result.
 */
package com.valtenex.answernsee.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valtenex.answernsee.model.Message2;
import com.valtenex.mylib.navigationdrawer.fragment.BaseFragment;
import com.valtenex.onthefly.R;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnswerQuestionFragment extends BaseFragment {

	Message2 message;
	TextView questionView;

	RadioGroup answerGroup;
	RadioButton choice1,choice2,choice3,choice4;
	ArrayList<RadioButton> choices;
	
	/**
	 * View id of the button holding the right answer; AnswerClickListener compares it with the
	 * checked id.
	 */
	int correctAnswerId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_answer_question,
				container, false);
		// The list is filled in slot order 0..3 below, and showQuestion relies on that order for
		// its slot indexes.
		choices = new ArrayList<RadioButton>();
		// The host must pass the question under the "message" key, or the cast yields null and
		// showQuestion fails on message.text.
		message = (Message2) getArguments().getSerializable("message");

		Button answerButton = (Button) rootView.findViewById(R.id.footerButton);

		answerButton.setText(R.string.answer_to_see);
		answerButton.setBackgroundResource(R.drawable.button_bg_blue);

		answerButton.setOnClickListener(answerClickListener);

		answerGroup = (RadioGroup) rootView.findViewById(R.id.answerRadioGroup);
		
		questionView = (TextView) rootView
				.findViewById(R.id.question_description);
		
		choice1 = (RadioButton) rootView.findViewById(R.id.choice_1);
		choice2 = (RadioButton) rootView.findViewById(R.id.choice_2);
		choice3 = (RadioButton) rootView.findViewById(R.id.choice_3);
		choice4 = (RadioButton) rootView.findViewById(R.id.choice_4);
		
		choices.add(choice1);
		choices.add(choice2);
		choices.add(choice3);
		choices.add(choice4);
		
		showQuestion();

		return rootView;
	}
	
	
	

	@Override
	public void refresh() {
		
	}
	
	
	View.OnClickListener answerClickListener = new AnswerClickListener(this);
	
	
	private void showQuestion(){
		
		
	    Random rand = new Random();
	    // Picks the right answer's slot, 0 to 3 inclusive.
	    int randomVal = rand.nextInt(choices.size());
	    
		String desc = message.text;
		
		try {
			JSONObject jObject = new JSONObject(desc);
			questionView.setText(jObject.getString("question_text"));

			choices.get(randomVal).setText(jObject.getString("right_answer"));
			correctAnswerId = choices.get(randomVal).getId();
			
			// Wrong answers are numbered 1..3, walked forwards or backwards depending on the right answer's slot
			int j = (randomVal%2==0) ? 1 : 3;
			
			// Example: slot 2 (even) starts j at 1, so slots 0, 1 and 3 get wrong answers 1, 2 and
			// 3; slot 1 (odd) starts j at 3, so slots 0, 2 and 3 get 3, 2 and 1.
			for(int i=0;i<choices.size();i++){
				if(i!=randomVal){
					choices.get(i).setText(jObject.getString("wrong_answer_"+j));
				
					if(randomVal%2==0) j++;
					else j--;
				}																										
			}			
			
		} catch (JSONException e) {
			// A missing key or bad JSON stops the filling part-way. Buttons not reached keep their
			// layout text, and if the error comes before the right answer is placed,
			// correctAnswerId stays 0.
			e.printStackTrace();
		}	
		
			
		
	}
}
