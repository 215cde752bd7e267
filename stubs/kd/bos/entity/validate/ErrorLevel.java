// Stand-in for the platform: how grave an error is.
package kd.bos.entity.validate;

public enum ErrorLevel {
    Error, FatalError
}
