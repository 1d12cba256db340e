package com.sellazo.ide.common.observable;

/**
 * Something that notifies listeners of type E with event parameters of type P.
 */
public interface IObservable<E extends IListener<P>, P> {
  void addListener( E listener );

  void removeListener( E listener );

  void notifyListeners( P param );
}
