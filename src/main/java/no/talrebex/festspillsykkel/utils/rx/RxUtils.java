package no.talrebex.festspillsykkel.utils.rx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RxUtils {

    /**
     * Utility method to reduce the amount of duplicate code for clearing the CompositeSubscription
     * if not null.
     */
    public static void clearIfNotNull(CompositeSubscription compositeSubscription) {
        if (compositeSubscription != null) {
            // clear() unsubscribes and removes the held subscriptions but leaves the composite
            // usable for later additions.
            compositeSubscription.clear();
        }
    }

    /**
     * Utility method that simplifies the process of adding a Subscription to a CompositeSubscription object.
     */
    public static CompositeSubscription addToCompositeSubscription(CompositeSubscription compositeSubscription, Subscription subscriptionToAdd) {
        // An unsubscribed composite would unsubscribe anything added to it at once, so a new one
        // is made. Callers must keep the returned instance.
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscriptionToAdd);
        return compositeSubscription;
    }
}
