package dro.comander.billionairedom.core;

public enum AccessState {
  UNDEFINED(15),
  ALLOW(16),
  BLOCK(17);

  private final int value;

  private AccessState(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
