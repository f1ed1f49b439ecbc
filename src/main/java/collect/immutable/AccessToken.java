package collect.immutable;

final class AccessToken {
}
