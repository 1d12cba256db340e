package com.sellazo.ide.common.observable;

/**
 * A listener that an {@link IObservable} notifies with an event parameter of type P.
 */
public interface IListener<P> {
  void handleEvent( P param );
}
