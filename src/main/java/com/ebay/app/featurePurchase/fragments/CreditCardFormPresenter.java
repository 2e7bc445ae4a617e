/*
 * Drives the add-credit-card form: it reads field text from AddCreditCardView, checks it with
 * CreditCardValidator, and writes errors, labels, card previews and input filters back to the
 * view. validateAll matches the card number to the first available card type and stores it in
 * selectedDisplayInfo. The security code label, the card number check and buildPaymentMethod all
 * read that field, so validateAll must run before them. Focus-loss handlers reformat and recheck
 * single fields, while validateForm runs the full check and fills selectedPaymentMethod. Available
 * card types are configured display infos that are not excluded and share a name with a supplied
 * payment method.
 */
package com.ebay.app.featurePurchase.fragments;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DateKeyListener;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ebay.app.R;
import com.ebay.app.common.config.AppConfig;
import com.ebay.app.common.utils.AppContext;
import com.ebay.app.featurePurchase.CreditCardValidator;
import com.ebay.app.featurePurchase.PaymentMethodFormatter;
import com.ebay.app.featurePurchase.models.CreditCardPaymentMethod;
import com.ebay.app.featurePurchase.models.PaymentMethod;
import com.ebay.app.featurePurchase.models.PaymentMethodDisplayInfo;
import com.ebay.app.featurePurchase.views.AddCreditCardView;
import com.ebay.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreditCardFormPresenter {

  private final AddCreditCardView view;

  /**
   * Methods a card type must match by name; a card type with no same-named entry here is never
   * offered or selected.
   */
  private final List<PaymentMethod> paymentMethods;

  /**
   * Set only by validateForm; null after a failed check or when no method name matches the card
   * type.
   */
  protected PaymentMethod selectedPaymentMethod;

  /**
   * Card type picked by the last validateAll, or null when the number matched none; the focus
   * handlers and buildPaymentMethod read it as that call left it.
   */
  private PaymentMethodDisplayInfo selectedDisplayInfo;

  private final AppContext context;
  private final AppConfig appConfig;

  /**
   * @param view the view to interact with
   * @param paymentMethods payment methods to validate against
   * @param context ApplicationContext for loading strings
   * @param appConfig the app configuration
   */
  public CreditCardFormPresenter(
      AddCreditCardView view,
      List<PaymentMethod> paymentMethods,
      AppContext context,
      AppConfig appConfig) {
    this.view = view;
    this.paymentMethods = paymentMethods;
    this.context = context;
    this.appConfig = appConfig;
  }

  /**
   * Sets up the save-card option, the lock icon colour and the input filters for the expiration
   * date and security code; none of these depend on field contents.
   */
  public void initialize() {
    updateSaveCardVisibility();
    updateLockIconColor();
    applyExpirationFilters();
    applySecurityCodeFilters();
  }

  protected void updateSaveCardVisibility() {
    // When saving is disabled the checkbox is also forced unchecked, so a hidden box cannot stay
    // ticked.
    if (appConfig.isSaveCardEnabled()) {
      view.showSaveCardOption();
      view.setSaveCardEnabled(true);
      view.setSaveCardContainerVisibility(View.VISIBLE);
      view.setSaveCardChecked(appConfig.isSaveCardCheckedByDefault());
    } else {
      view.hideSaveCardOption();
      view.setSaveCardEnabled(false);
      view.setSaveCardContainerVisibility(View.GONE);
      view.setSaveCardChecked(false);
    }
  }

  protected void updateLockIconColor() {
    view.setLockIconColorFilter(ContextCompat.getColor(context, R.color.accentPrimary));
  }

  protected void onReset() {
  }

  public boolean validateForm() {
    // validateAll(true) also refreshes selectedDisplayInfo, which the card number check below
    // depends on. selectedPaymentMethod can still be null when no server method matches the card
    // type by name. Without a card type, validateAll has already set the more specific error.
    boolean formValid = validateAll(true);
    if (formValid) {
      // buildPaymentMethod can still return null here when the card type has no payment method of
      // the same name, so a true result does not guarantee selectedPaymentMethod is set.
      selectedPaymentMethod = buildPaymentMethod();
    } else if (selectedDisplayInfo != null && !CreditCardValidator.isValidCardNumber(view.getCardNumber(), selectedDisplayInfo)) {
      view.setErrorOnCardNumber(context.getString(R.string.Invalid));
    }
    return formValid;
  }

  /**
   * Fills the CreditCardPaymentMethod held by the selected display info and returns that same
   * object. Each call overwrites its card details instead of making a new payment method.
   */
  private PaymentMethod buildPaymentMethod() {
    PaymentMethod paymentMethod = findMatchingPaymentMethod();
    if (paymentMethod == null) {
      return null;
    }

    String name = view.getCardHoldersName();
    String number = view.getCardNumber();
    // The number and date go through the validator's formatting before being stored; the name and
    // security code are stored as typed.
    number = CreditCardValidator.formatCardNumber(number, selectedDisplayInfo);
    String date = view.getExpirationDate();
    date = CreditCardValidator.formatExpirationDate(date);
    String securityCode = view.getSecurityCode();

    CreditCardPaymentMethod creditCard = (CreditCardPaymentMethod) selectedDisplayInfo.mPaymentMethod;
    creditCard.setPaymentMethod(paymentMethod);
    creditCard.setCardInfo(name, number, date, securityCode);
    creditCard.setSaveCard(view.isSaveCardChecked());

    return creditCard;
  }

  /**
   * Finds the payment method whose name matches the selected card type
   */
  protected PaymentMethod findMatchingPaymentMethod() {
    if (selectedDisplayInfo == null) {
      return null;
    }

    // The name comparison ignores case, and the first match in list order wins.
    for (PaymentMethod paymentMethod : paymentMethods) {
      if (paymentMethod.getName().equalsIgnoreCase(selectedDisplayInfo.mApiString)) {
        return paymentMethod;
      }
    }
    return null;
  }

  public void onCardNumberFocusChanged(boolean hasFocus) {
    String number = view.getCardNumber();
    // Acts only when the field loses focus with text in it; while the field is focused or empty
    // nothing is checked.
    if (TextUtils.isEmpty(number) || hasFocus) {
      return;
    }

    // Uses the card type left by the last validateAll, which may be null. The security code is
    // rechecked afterwards because the card type sets its expected length.
    if (CreditCardValidator.isValidCardNumber(view.getCardNumber(), selectedDisplayInfo)) {
      number = CreditCardValidator.formatCardNumber(number, selectedDisplayInfo);
      view.setCardNumberText(number);
    } else {
      view.setErrorOnCardNumber(context.getString(R.string.Invalid));
    }

    validateSecurityCode();
  }

  private void validateSecurityCode() {
    String securityCode = view.getSecurityCode();

    if (selectedDisplayInfo != null) {
      CreditCardPaymentMethod paymentMethod = (CreditCardPaymentMethod) selectedDisplayInfo.mPaymentMethod;
      updateSecurityCodeLabel(paymentMethod);

      // An empty code gets no error. A non-empty code that fails the check for this card type gets
      // a hint naming four digits when the method's code length is 4, and three digits otherwise.
      if (!TextUtils.isEmpty(securityCode)) {
        if (CreditCardValidator.isValidSecurityCode(securityCode, selectedDisplayInfo)) {
          view.setErrorOnSecurityCode(null);
        } else {
          if (paymentMethod.getSecurityCodeLength() == 4) {
            view.setErrorOnSecurityCode(context.getString(R.string.SecurityCodeHintFourDigits));
          } else {
            view.setErrorOnSecurityCode(context.getString(R.string.SecurityCodeHintThreeDigits));
          }
        }
      }
    } else {
      view.setErrorOnSecurityCode(null);
      updateSecurityCodeLabel(null);
    }
  }

  /**
   * Uses the digit-count label for lengths 4 and 3, and the plain label for null or any other
   * length; the same text serves as floating label and hint.
   */
  private void updateSecurityCodeLabel(CreditCardPaymentMethod creditCard) {
    String floatingSecurityCodeLabel = context.getString(R.string.SecurityCode);

    if (creditCard != null) {
      int length = creditCard.getSecurityCodeLength();

      if (length == 4) {
        floatingSecurityCodeLabel = context.getString(R.string.SecurityCodeWithDigits,
          context.getString(R.string.SecurityCodeHintFourDigits));
      } else if (length == 3) {
        floatingSecurityCodeLabel = context.getString(R.string.SecurityCodeWithDigits,
          context.getString(R.string.SecurityCodeHintThreeDigits));
      }
    }

    view.setFloatingLabelOnSecurityCode(floatingSecurityCodeLabel);
    view.setHintOnSecurityCode(floatingSecurityCodeLabel);
  }

  public void onSecurityCodeFocusChanged(boolean hasFocus) {
    String securityCode = view.getSecurityCode();

    if (TextUtils.isEmpty(securityCode) || hasFocus) {
      return;
    }

    validateSecurityCode();
  }

  /**
   * Normalises the typed date on focus loss. "3/25" splits into 3 and 25; the month gains a
   * leading zero and the year gains 20, giving "03/2025". "12-2025" keeps both parts and becomes
   * "12/2025". "1225" and "122025" match the digit-only patterns and also become "12/2025".
   */
  public void onExpirationDateFocusChanged(boolean hasFocus) {
    String expiryDate = view.getExpirationDate();
    if (!TextUtils.isEmpty(expiryDate) && !hasFocus) {
      // Update expiration date when we focus out
      if (expiryDate.matches("^.*(/|-).*$")) {
        // A trailing separator, as in "12/", leaves one part because split drops trailing empty
        // strings; newExpiryDate then stays empty and the typed text is put back unchanged.
        String[] dates = expiryDate.split("/|-");
        StringBuilder newExpiryDate = new StringBuilder();
        if (dates.length == 2) {
          String month = "";
          String year = "";
          // If month is a single digit - add a preceding 0 to it else leave it as is.
          if (dates[0].length() == 1) {
            int monthParsed = Integer.parseInt(dates[0]);
            // A month of "0" fails this range check and is kept as typed, for the validator to
            // reject.
            if (monthParsed > 0 && monthParsed < 10) {
              month = "0".concat(dates[0]);
            }
          }
          // If year is a double digit - add 20 before it else leave it as is.
          if (dates[1].length() == 2) {
            year = "20".concat(dates[1]);
          }
          newExpiryDate.append(TextUtils.isEmpty(month) ? dates[0] : month).append("/")
              .append(TextUtils.isEmpty(year) ? dates[1] : year);
        }
        // Add the new expiry date to the view if the we could successfully parse the string
        view.setExpirationDate(!TextUtils.isEmpty(newExpiryDate) ? newExpiryDate.toString() : expiryDate);
      } else if (expiryDate.matches("^(0[1-9]|1[0-2])(\\d{2})$")) {
        String year = expiryDate.substring(expiryDate.length() - 2, expiryDate.length());
        String month = expiryDate.substring(0, 2);
        view.setExpirationDate(month + "/" + "20" + year);
      } else if (expiryDate.matches("^(0[1-9]|1[0-2])(\\d{4})$")) {
        String year = expiryDate.substring(expiryDate.length() - 4, expiryDate.length());
        String month = expiryDate.substring(0, 2);
        view.setExpirationDate(month + "/" + year);
      }
      // The error is set from the reformatted text, read back from the view.
      validateExpirationDate();
    }
    // Runs on every focus change, gaining or losing, and also on empty text: whenever the current
    // date is valid, it is rewritten in the validator's format.
    String date = view.getExpirationDate();
    if (CreditCardValidator.isValidExpirationDate(date)) {
      view.setExpirationDate(CreditCardValidator.formatExpirationDate(date));
    }
  }

  private void validateExpirationDate() {
    String date = view.getExpirationDate();
    if (TextUtils.isEmpty(date)) {
      return;
    }

    // A valid date clears any error. Otherwise an expired date gets the Expired message and any
    // other text gets the format hint.
    if (CreditCardValidator.isValidExpirationDate(date)) {
      view.setErrorOnExpirationDate(null);
    } else if (CreditCardValidator.isExpired(date)) {
      view.setErrorOnExpirationDate(context.getString(R.string.Expired));
    } else {
      view.setErrorOnExpirationDate(context.getString(R.string.ExpirationDateHint));
    }
  }

  /**
   * finishingEditing true forces the card number and name checks even on empty fields, so required
   * fields left empty get errors; with false, empty fields stay free of errors. The returned
   * result checks all four fields either way.
   */
  protected boolean validateAll(boolean finishingEditing) {
    String cardNumber = view.getCardNumber();
    boolean cardNumberEmpty = StringUtils.isEmpty(cardNumber);
    if (!cardNumberEmpty || finishingEditing) {
      // Check card against all supported payment methods to see what matches
      boolean cardNumberValid = false;
      // Card types are tried in config order. The first whose cardMatchOnFirstDigit accepts the
      // number becomes selectedDisplayInfo, with its preview shown and the security code
      // rechecked.
      for (final PaymentMethodDisplayInfo info : getAvailablePaymentMethods()) {
        CreditCardPaymentMethod paymentMethod = (CreditCardPaymentMethod) info.mPaymentMethod;
        if (paymentMethod.cardMatchOnFirstDigit(cardNumber)) {
          cardNumberValid = true;
          this.selectedDisplayInfo = info;
          showCardPreview(this.selectedDisplayInfo, cardNumberValid);
          validateSecurityCode();
          break;
        }
      }

      // An empty number only gets here when finishing and receives Required; a non-empty one gets
      // the list of supported types. Either way the card type is cleared, the preview hidden, and
      // false returned without checking name, date or code.
      if (!cardNumberValid) {
        if (cardNumberEmpty) {
          view.setErrorOnCardNumber(context.getString(R.string.Required));
        } else {
          view.setErrorOnCardNumber(buildUnsupportedCardMessage());
        }

        this.selectedDisplayInfo = null;
        showCardPreview(this.selectedDisplayInfo, cardNumberValid);

        return false;
      }
    } else {
      // An empty number while still editing clears the card type, resets the security code label
      // and hides the preview, then goes on to the name check.
      this.selectedDisplayInfo = null;
      validateSecurityCode();
      showCardPreview(this.selectedDisplayInfo, false);
    }

    String name = view.getCardHoldersName();
    if (!StringUtils.isEmpty(name) || finishingEditing) {
      if (CreditCardValidator.isValidName(name)) {
        view.setErrorOnCardHoldersName(null);
      } else {
        view.setErrorOnCardHoldersName(context.getString(R.string.Required));
      }
    }

    // Every field is read again from the view; the number and code checks use the card type chosen
    // above, so a null type fails them.
    return CreditCardValidator.isValidName(view.getCardHoldersName())
        && CreditCardValidator.isValidCardNumber(view.getCardNumber(), this.selectedDisplayInfo)
        && CreditCardValidator.isValidExpirationDate(view.getExpirationDate())
        && CreditCardValidator.isValidSecurityCode(view.getSecurityCode(), this.selectedDisplayInfo);
  }

  /**
   * Shows the card preview if the card is valid
   * @param paymentInfo PaymentMethodDisplayInfo instance
   * @param isValid whether the card is valid
   */
  private void showCardPreview(PaymentMethodDisplayInfo paymentInfo, boolean isValid) {
    // paymentInfo must be non-null when isValid is true, since its drawable resource is read.
    if (isValid) {
      view.setCardPreviewVisibility(View.VISIBLE);
      view.setCardPreviewResource(paymentInfo.mCardDrawableResource);
    } else {
      view.setCardPreviewVisibility(View.GONE);
      view.setCardPreviewDrawable(null);
    }
  }

  public void applyExpirationFilters() {
    // The length filter allows seven characters, enough for MM/YYYY; ExpirationDateInputFilter
    // rejects any edit leaving text of the wrong shape.
    InputFilter[] filters = new InputFilter[]{
        new DateKeyListener(),
        new InputFilter.LengthFilter(7),
        new ExpirationDateInputFilter()
    };
    view.setFiltersOnExpirationDate(filters);
  }

  public void applySecurityCodeFilters() {
    // Four characters covers both the three- and four-digit codes that updateSecurityCodeLabel
    // describes.
    view.setFiltersOnSecurityCode(new InputFilter[]{new InputFilter.LengthFilter(4)});
  }

  /**
   * Custom implementation of InputFilter that rejects any edit whose resulting text doesn't match
   * the expiration date pattern.
   */
  protected class ExpirationDateInputFilter implements InputFilter {

    private Pattern pattern;

    public ExpirationDateInputFilter() {
      // Allows 1 or 2 digits optionally followed by a slash or a hyphen along with 0 to 4 digits,
      // or up to 6 digits without a separator.
      pattern = Pattern.compile("[0-9]{1,2}+(([-/][0-9]{0,4})?)|[0-9]{0,6}");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      // Rebuilds the text the field would hold after the edit by putting the inserted source range
      // in place of dest between dstart and dend. Typing "5" after "12/202" gives "12/2025", which
      // matches; "/" after "123" gives "123/", which matches neither alternative.
      String result =
          dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend);
      Matcher matcher = pattern.matcher(result);

      // Returning an empty string drops the edit, while null keeps it as typed. Deleting all text
      // leaves an empty result, which the digits-only alternative accepts.
      return !matcher.matches() ? "" : null;
    }
  }

  /**
   * Keeps each configured display info, in config order, that is not excluded, has an API name,
   * and equals, case-sensitively, the name of at least one supplied method. Each info is added at
   * most once.
   */
  private List<PaymentMethodDisplayInfo> getAvailablePaymentMethods() {
    List<PaymentMethodDisplayInfo> displayInfos = new ArrayList<>();
    for (PaymentMethodDisplayInfo info : this.appConfig.getPaymentMethodDisplayInfos()) {
      if (PaymentMethodFormatter.getInstance().isExcluded(info.mPaymentMethod)) {
        continue;
      }
      String apiString = info.mApiString;
      if (apiString == null) {
        continue;
      }

      for (PaymentMethod paymentMethod : paymentMethods) {
        if (apiString.equals(paymentMethod.getName())) {
          displayInfos.add(info);
          break;
        }
      }
    }

    return displayInfos;
  }

  private String buildUnsupportedCardMessage() {
    List<String> names = new ArrayList<>();
    for (PaymentMethodDisplayInfo info : getAvailablePaymentMethods()) {
      // Names are the localized display strings of the available card types, in the same order.
      names.add(context.getString(info.mDisplayStringResource));
    }

    // With no available method there is no card type to name. For A, B, C the text is "A", the
    // Comma string, "B", the Or string, then "C", with the plural format. For A, B, firstNames has
    // one entry, and for A alone none, so the singular format is used.
    if (names.isEmpty()) {
      return context.getString(R.string.Invalid);
    }
    String[] firstNames = Arrays.copyOf(names.toArray(new String[names.size()]), names.size() - 1);

    String namesJoined = firstNames.length == 0 ? names.get(0) :
        TextUtils.join(context.getString(R.string.Comma) + " ", firstNames)
            + " " + context.getString(R.string.Or) + " "
            + names.get(names.size() - 1);

    return String.format(firstNames.length <= 1 ?
        context.getString(R.string.CreditCardDialogCardNumberDynamicErrorSingular)
        : context.getString(R.string.CreditCardDialogCardNumberDynamicErrorPlural),
        namesJoined);
  }
}
