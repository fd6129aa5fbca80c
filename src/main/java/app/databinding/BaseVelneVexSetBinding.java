/*
 * Abstract data-binding base for a layout with confirm and cancel buttons, three cards, two
 * guidelines, two spinners, a title and four labels. Every view reference is final and set once by
 * the subclass constructor. The VelneVexSetViewModel field is protected and written nowhere in
 * this class, so it stays null until a subclass assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.evdavel.dalratia.ui.velnevex.set.VelneVexSetViewModel;

public abstract class BaseVelneVexSetBinding extends ViewDataBinding {
  public final MaterialButton confirmButton;

  public final MaterialButton cancelButton;

  public final CardView card1;

  public final CardView card2;

  public final CardView card3;

  public final Guideline guideline1;

  public final Guideline guideline2;

  public final TextView titleText;

  public final Spinner spinner1;

  public final Spinner spinner2;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  protected VelneVexSetViewModel viewModel;

  /**
   * Views are stored by position with no null checks. card1 to card3, guideline1 and guideline2,
   * spinner1 and spinner2, and label1 to label4 share types, so passing them out of order compiles
   * but swaps which view each field refers to.
   */
  protected BaseVelneVexSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton confirmButton, MaterialButton cancelButton, CardView card1, CardView card2,
      CardView card3, Guideline guideline1, Guideline guideline2, TextView titleText,
      Spinner spinner1, Spinner spinner2, TextView label1, TextView label2, TextView label3,
      TextView label4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.titleText = titleText;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }
}
