/*
 * Declares one method, stopService, for a service that can be stopped.
 */
package com.elravan.lorvolor.service;

public interface IService {
    void stopService();
}
