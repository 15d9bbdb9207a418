/*
 * Static checks for form input. Each check reads a widget's value and returns true when it is
 * acceptable. Otherwise it reports the problem and returns false. EditText checks set an error on
 * the field and move focus to it. The spinner and plain-string checks show an alert through
 * UtilityMethod instead. Callers can chain the checks with && so evaluation stops at the first
 * failure and focus stays on that field.
 */
package com.cylerix.com.useful;

import android.content.Context;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Spinner;

public class Validations {

    public static boolean isValidMobile(EditText mobile,String errorMessage) {

        String val=mobile.getText().toString().trim();

        // Only the trimmed length is tested, not the characters: "  9876543210 " trims to 10
        // characters and passes, while "98765 43210" keeps its inner space, has 11 characters and
        // fails.
        if((val.length()==10) && (!val.isEmpty())){
            return true;
        }else{
            mobile.setError(errorMessage);
            mobile.requestFocus();
            return false;
        }
    }

    public static boolean isValidPin(EditText pin) {

        String val=pin.getText().toString().trim();

        // Same rule as the mobile check, with exactly 6 characters after trimming.
        if((val.length()==6) && (!val.isEmpty())){
            return true;
        }else{
            pin.setError("Invalid pin code");
            pin.requestFocus();
            return false;
        }
    }

    public static boolean isValidEmail(EditText email,String errorMessage) {

        // The text is not trimmed, so a trailing space makes the pattern match fail.
        String val=email.getText().toString();

        if(Patterns.EMAIL_ADDRESS.matcher(val).matches()){
            return true;
        }else{
            email.setError(errorMessage);
            email.requestFocus();
            return false;
        }
    }

     public static boolean isValidName(EditText name){

        String val=name.getText().toString().trim();
        if(!val.isEmpty()){
            return true;
        }else{
            name.setError("Invalid name");
            name.requestFocus();
            return false;
        }

    }


    public static boolean isValidSpinner(Spinner spinner, String msg,Context mcontext){

        // The first entry is the placeholder prompt
        if(spinner.getSelectedItemPosition() != 0){
            return true;
        }else{
            // A Spinner has no field error, so the message is shown as an alert instead.
            UtilityMethod.showAlertBox(mcontext,msg);
            return false;
        }

    }

    public static boolean isBlank(EditText name,String errorMsg){
        String value=name.getText().toString().trim();

        if(!value.isEmpty()){
            return true;
        }
        else{
            name.setError(errorMsg);
            name.requestFocus();
            return false;
        }
    }

    public static boolean isCnfrmPassword(EditText pass,EditText cnfrm,String rmsg){
        String pval=pass.getText().toString().trim();
        String cval=cnfrm.getText().toString().trim();

        // Empty values are rejected first so that two blank fields are not accepted as matching.
        // Every error is placed on the confirmation field.
        if(pval.isEmpty() || cval.isEmpty()){
            cnfrm.setError(rmsg);
            cnfrm.requestFocus();
            return false;
        }

        // The comparison is case-sensitive and uses trimmed values, so "abc " matches "abc".
        if(pval.equals(cval)){
            return true;
        }
        else{
            cnfrm.setError(rmsg);
            cnfrm.requestFocus();
            return false;
        }
    }

    public static boolean isEditTextFilled(EditText name, String errorMsg){

        String value=name.getText().toString().trim();
        if(!value.isEmpty()){
            return true;
        }else{
            name.setError(errorMsg);
            name.requestFocus();
            return false;
        }

    }

    
        public static boolean isStringFilled(String name, String errorMsg, Context mcontext){

        // A null name throws NullPointerException here instead of returning false.
        if(!name.isEmpty()){
            return true;
        }else{
            UtilityMethod.showAlert(errorMsg,mcontext);
            return false;
        }

    }

   
}
