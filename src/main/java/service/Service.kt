package service

/** A service that a provider gives. */
interface ServiceInstance

/** Wraps one provided service. */
class ServiceWrapper(@JvmField val service: ServiceInstance)
