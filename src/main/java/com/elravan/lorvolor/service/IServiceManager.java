/*
 * Binding lifecycle a manager exposes: bind, unbind and check its service.
 */
package com.elravan.lorvolor.service;

public interface IServiceManager {
    void bindService();

    void unbindService();

    void checkService();
}
