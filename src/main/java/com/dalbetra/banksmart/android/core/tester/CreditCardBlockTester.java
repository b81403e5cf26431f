/*
 * Builds a credit-card block type list directly through setters rather than from JSON, and returns
 * it as a one-item Observable.
 */
package com.dalbetra.banksmart.android.core.tester;

import com.dalbetra.banksmart.android.core.domain.model.CreditCardBlock;
import com.dalbetra.banksmart.android.core.domain.model.CreditCardBlockTypes;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CreditCardBlockTester {
    public static Observable<CreditCardBlockTypes> creditCardBlock(){
        CreditCardBlockTypes creditCardBlockTypes = new CreditCardBlockTypes();
        creditCardBlockTypes.setMessage("Success");
        creditCardBlockTypes.setSuccess(true);
        // A single block entry, id 1, is added, so a picker built from this list has exactly one
        // choice. The whole object graph is built anew on each call.
        List<CreditCardBlock> blocks = new ArrayList<>();
        CreditCardBlock block = new CreditCardBlock();
        block.setCode("Test Block");
        block.setValue("Data");
        block.setId("1");
        blocks.add(block);
        creditCardBlockTypes.setData(blocks);
        return Observable.just(creditCardBlockTypes);
    }
}
