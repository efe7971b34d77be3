/*
 * Holds two int values, an id and a name code, set by the constructor and read back through
 * getters.
 */
package ixveria.aplijyv.adapter;

public class ItemDatamodel {


    int ExpenseId;
    int ExpenseName;

    public ItemDatamodel(int  expenseId, int expenseName) {

        ExpenseId = expenseId;
        ExpenseName = expenseName;

    }

    public int  getExpenseId() {
        return ExpenseId;
    }

    public int getExpenseName() {
        return ExpenseName;
    }

}
