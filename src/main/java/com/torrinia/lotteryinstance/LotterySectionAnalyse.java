/*
 * Holds a name and an inclusive number range for analysing a section.
 */
package com.torrinia.lotteryinstance;

public class LotterySectionAnalyse {

  public int MaxNO;
  public int MinNO;
  public String Name;

  public LotterySectionAnalyse() {
  }

  public LotterySectionAnalyse(String Name, int MinNO, int MaxNO) {
    this.MaxNO = MaxNO;
    this.MinNO = MinNO;
    this.Name = Name;
  }

  public int getNOCount() {
    // Both branches equal MaxNO - MinNO + 1: 0 to 9 gives 10, and 1 to 15 gives 15.
    return (MinNO == 0) ? (MaxNO + 1) : (MaxNO - (MinNO - 1));
  }
}
